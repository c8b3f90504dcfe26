/*
 * Persists one region of a page template: its render order, locked flag, owning template and
 * ordered child widgets, stored in table page_template_region with ids drawn from a shared
 * sequence table. Public accessors never touch fields directly; each goes through a static
 * pcGet/pcSet helper that reports the read or write to an attached OpenJPA StateManager, or uses
 * the field plainly when none is attached. The state manager loads and flushes state through
 * pcReplaceField and pcProvideField, which turn an absolute field index into a local one by
 * subtracting pcInheritedFieldCount. Local indices follow the alphabetical order of pcFieldNames,
 * and the names, types, flags, field count and every switch must stay in that same order.
 */
package org.apache.rave.portal.model;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;
import org.apache.rave.model.PageTemplate;
import org.apache.rave.model.PageTemplateRegion;
import org.apache.rave.model.PageTemplateWidget;
import org.apache.rave.persistence.BasicEntity;
import org.apache.rave.portal.model.conversion.ConvertingListProxyFactory;
import org.apache.rave.portal.model.conversion.JpaConverter;

@Entity
@Table(name = "page_template_region")
@NamedQueries(
        {
                // findByPageTemplateRegionId compares :id against entityId, so the bound parameter
                // must be a Long.
                @NamedQuery(name = "PageTemplateRegion.findAll", query = "SELECT p FROM JpaPageTemplateRegion p"),
                @NamedQuery(name = "PageTemplateRegion.findByPageTemplateRegionId", query = "SELECT p FROM JpaPageTemplateRegion p WHERE p.entityId = :id")
        })
@Access(AccessType.FIELD)
public class JpaPageTemplateRegion implements BasicEntity, Serializable, PageTemplateRegion, PersistenceCapable {
    private static final long serialVersionUID = 1L;
    // Ids come from the row keyed page_template_region in RAVE_PORTAL_SEQUENCES; allocationSize 1
    // means each new id advances the stored counter by exactly one, with no block reserved in
    // memory.
    @Id
    @Column(name = "entity_id")
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "pageTemplateRegionIdGenerator")
    @TableGenerator(name = "pageTemplateRegionIdGenerator", table = "RAVE_PORTAL_SEQUENCES",
            pkColumnName = "SEQ_NAME", valueColumnName = "SEQ_COUNT", pkColumnValue = "page_template_region", allocationSize = 1, initialValue = 1)
    private Long entityId;

    // Primitive long, so an unset sequence reads as 0 rather than null.
    @Basic(optional = false)
    @Column(name = "render_sequence")
    private long renderSequence;

    // Declared non-optional: a region is expected to belong to a template.
    @JoinColumn(name = "page_template_id")
    @ManyToOne(optional = false)
    private JpaPageTemplate pageTemplate;

    // Widgets load eagerly with the region and come back sorted by their own renderSequence. All
    // operations cascade, and orphanRemoval deletes a widget that is dropped from this list. The
    // foreign key page_template_region_id sits in the widget table.
    @OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
    @OrderBy("renderSequence")
    @JoinColumn(name = "page_template_region_id")
    private List<JpaPageTemplateWidget> pageTemplateWidgets;

    @Basic(optional = false)
    @Column(name = "locked")
    private boolean locked;

    @Override
    public Long getEntityId() {
        return pcGetentityId(this);
    }

    @Override
    public void setEntityId(Long id) {
        pcSetentityId(this, id);
    }

    @Override
    public String getId() {
        // String form of the numeric id, or null before one is assigned; for example entityId 42
        // gives "42".
        return getEntityId() == null ? null : getEntityId().toString();
    }

    @Override
    public long getRenderSequence() {
        return pcGetrenderSequence(this);
    }

    public void setRenderSequence(long sequence) {
        pcSetrenderSequence(this, sequence);
    }

    @Override
    public JpaPageTemplate getPageTemplate() {
        return pcGetpageTemplate(this);
    }

    @Override
    public void setPageTemplate(PageTemplate template) {
        // Any PageTemplate is passed through JpaConverter before storing. The cast throws
        // ClassCastException if the converter returns something other than a JpaPageTemplate.
        pcSetpageTemplate(this, (JpaPageTemplate) JpaConverter.getInstance().convert(template, PageTemplate.class));
    }

    @Override
    public List<PageTemplateWidget> getPageTemplateWidgets() {
        // Wraps the current field value in a list typed as PageTemplateWidget.
        // setPageTemplateWidgets clears and refills the stored list through this wrapper, which is
        // why it creates the list first.
        return ConvertingListProxyFactory.createProxyList(PageTemplateWidget.class, pcGetpageTemplateWidgets(this));
    }

    // Ensures the backing list exists first, because getPageTemplateWidgets wraps the current
    // field value. Null input leaves the region with no widgets. Each added widget is pointed back
    // at this region before it is added. The given widgets are copied before the list is cleared,
    // so the region's own list can be passed back in.
    public void setPageTemplateWidgets(List<PageTemplateWidget> widgets) {
        if (pcGetpageTemplateWidgets(this) == null) {
            pcSetpageTemplateWidgets(this, new ArrayList<JpaPageTemplateWidget>());
        }
        widgets = widgets == null ? null : new ArrayList<PageTemplateWidget>(widgets);
        getPageTemplateWidgets().clear();
        if (widgets != null) {
            for (PageTemplateWidget w : widgets) {
                w.setPageTemplateRegion(this);
                getPageTemplateWidgets().add(w);
            }
        }
    }

    @Override
    public boolean isLocked() {
        return pcGetlocked(this);
    }

    public void setLocked(boolean locked) {
        pcSetlocked(this, locked);
    }

    // Returns a new empty map on each call, so changes made to it are not kept; setProperties
    // ignores its argument.
    public Map<String, Object> getProperties() {
        return Maps.newHashMap();
    }

    public void setProperties(Map<String, Object> properties) {
    }

    public int pcGetEnhancementContractVersion() {
        return 1468245;
    }

    // Turns a missing class into NoClassDefFoundError, an unchecked error, so the static field
    // initializers below can call it without handling ClassNotFoundException.
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Null while the instance is unmanaged; every pc helper checks it and falls back to direct
    // field access. Being transient, it is never written by Java serialization.
    protected transient StateManager pcStateManager;

    // Read by pcIsDetached. readObject sets it to DESERIALIZED, and writeObject clears it when the
    // state manager reports serialization.
    private transient Object pcDetachedState;

    // A field's position in this array is its local index, used by every switch and pc helper
    // below.
    private static String[] pcFieldNames = new String[] {"entityId", "locked", "pageTemplate", "pageTemplateWidgets", "renderSequence"};
    // Field types in the same order; object types are loaded once and cached in the static Class
    // fields, and primitives use Boolean.TYPE and Long.TYPE.
    private static Class[] pcFieldTypes = new Class[] {JpaPageTemplateRegion.longClass == null ? (JpaPageTemplateRegion.longClass = loadClass("java.lang.Long")) : JpaPageTemplateRegion.longClass, Boolean.TYPE, JpaPageTemplateRegion.jpaPageTemplateClass == null ? (JpaPageTemplateRegion.jpaPageTemplateClass = loadClass("org.apache.rave.portal.model.JpaPageTemplate")) : JpaPageTemplateRegion.jpaPageTemplateClass, JpaPageTemplateRegion.listClass == null ? (JpaPageTemplateRegion.listClass = loadClass("java.util.List")) : JpaPageTemplateRegion.listClass, Long.TYPE};
    // One flag byte per field, in the same order as pcFieldNames.
    private static byte[] pcFieldFlags = new byte[] {26, 26, 26, 10, 26};
    // Never assigned, so it stays null: the class registers no persistent superclass, which
    // matches pcInheritedFieldCount being 0.
    private static Class pcPCSuperclass;
    static Class longClass;
    static Class jpaPageTemplateClass;
    static Class listClass;
    static Class jpaPageTemplateRegionClass;

    static {
        // Runs once at class load and registers the field metadata with PCRegistry, together with
        // a blank prototype instance whose pcNewInstance methods can build further instances.
        PCRegistry.register(JpaPageTemplateRegion.jpaPageTemplateRegionClass == null ? (JpaPageTemplateRegion.jpaPageTemplateRegionClass = loadClass("org.apache.rave.portal.model.JpaPageTemplateRegion")) : JpaPageTemplateRegion.jpaPageTemplateRegionClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "JpaPageTemplateRegion", new JpaPageTemplateRegion());
    }

    // Resets every field to its Java default directly, without telling any state manager.
    protected void pcClearFields() {
        this.entityId = null;
        this.locked = false;
        this.pageTemplate = null;
        this.pageTemplateWidgets = null;
        this.renderSequence = 0L;
    }

    // Builds a fresh instance, optionally cleared, attaches the given state manager and then fills
    // entityId from oid. oid must be a LongId, or pcCopyKeyFieldsFromObjectId throws
    // ClassCastException.
    public PersistenceCapable pcNewInstance(StateManager inStateManager, Object oid, boolean clear) {
        JpaPageTemplateRegion result = new JpaPageTemplateRegion();
        if (clear) {
            result.pcClearFields();
        }
        result.pcStateManager = inStateManager;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    // Same as above, but without any key, so entityId keeps whatever the constructor or clearing
    // left.
    public PersistenceCapable pcNewInstance(StateManager inStateManager, boolean clear) {
        JpaPageTemplateRegion result = new JpaPageTemplateRegion();
        if (clear) {
            result.pcClearFields();
        }
        result.pcStateManager = inStateManager;
        return result;
    }

    // Read pattern used by all five getters: an unmanaged instance returns the field at once. A
    // managed one first calls accessingField with the absolute index, here 0 plus the inherited
    // count, so the manager can load the value before it is read.
    private static final Long pcGetentityId(JpaPageTemplateRegion objectToBeRead) {
        if (objectToBeRead.pcStateManager == null) {
            return objectToBeRead.entityId;
        }
        objectToBeRead.pcStateManager.accessingField(0 + JpaPageTemplateRegion.pcInheritedFieldCount);
        return objectToBeRead.entityId;
    }

    // Write pattern used by all five setters: an unmanaged instance assigns the field. A managed
    // one does not assign here; it passes the old and new value to the state manager, which stores
    // the value itself, for example through pcReplaceField.
    private static final void pcSetentityId(JpaPageTemplateRegion objectToBeUpdated, Long newValue) {
        if (objectToBeUpdated.pcStateManager == null) {
            objectToBeUpdated.entityId = newValue;
            return;
        }
        objectToBeUpdated.pcStateManager.settingObjectField(objectToBeUpdated, 0 + JpaPageTemplateRegion.pcInheritedFieldCount, objectToBeUpdated.entityId, newValue, StateManager.SET_USER);
    }

    private static final boolean pcGetlocked(JpaPageTemplateRegion objectToBeRead) {
        if (objectToBeRead.pcStateManager == null) {
            return objectToBeRead.locked;
        }
        objectToBeRead.pcStateManager.accessingField(1 + JpaPageTemplateRegion.pcInheritedFieldCount);
        return objectToBeRead.locked;
    }

    private static final void pcSetlocked(JpaPageTemplateRegion objectToBeUpdated, boolean newValue) {
        if (objectToBeUpdated.pcStateManager == null) {
            objectToBeUpdated.locked = newValue;
            return;
        }
        objectToBeUpdated.pcStateManager.settingBooleanField(objectToBeUpdated, 1 + JpaPageTemplateRegion.pcInheritedFieldCount, objectToBeUpdated.locked, newValue, StateManager.SET_USER);
    }

    private static final JpaPageTemplate pcGetpageTemplate(JpaPageTemplateRegion objectToBeRead) {
        if (objectToBeRead.pcStateManager == null) {
            return objectToBeRead.pageTemplate;
        }
        objectToBeRead.pcStateManager.accessingField(2 + JpaPageTemplateRegion.pcInheritedFieldCount);
        return objectToBeRead.pageTemplate;
    }

    private static final void pcSetpageTemplate(JpaPageTemplateRegion objectToBeUpdated, JpaPageTemplate newValue) {
        if (objectToBeUpdated.pcStateManager == null) {
            objectToBeUpdated.pageTemplate = newValue;
            return;
        }
        objectToBeUpdated.pcStateManager.settingObjectField(objectToBeUpdated, 2 + JpaPageTemplateRegion.pcInheritedFieldCount, objectToBeUpdated.pageTemplate, newValue, StateManager.SET_USER);
    }

    // Returns the raw list of JpaPageTemplateWidget at local index 3, not the typed wrapper that
    // getPageTemplateWidgets builds.
    private static final List pcGetpageTemplateWidgets(JpaPageTemplateRegion objectToBeRead) {
        if (objectToBeRead.pcStateManager == null) {
            return objectToBeRead.pageTemplateWidgets;
        }
        objectToBeRead.pcStateManager.accessingField(3 + JpaPageTemplateRegion.pcInheritedFieldCount);
        return objectToBeRead.pageTemplateWidgets;
    }

    private static final void pcSetpageTemplateWidgets(JpaPageTemplateRegion objectToBeUpdated, List newValue) {
        if (objectToBeUpdated.pcStateManager == null) {
            objectToBeUpdated.pageTemplateWidgets = newValue;
            return;
        }
        objectToBeUpdated.pcStateManager.settingObjectField(objectToBeUpdated, 3 + JpaPageTemplateRegion.pcInheritedFieldCount, objectToBeUpdated.pageTemplateWidgets, newValue, StateManager.SET_USER);
    }

    private static final long pcGetrenderSequence(JpaPageTemplateRegion objectToBeRead) {
        if (objectToBeRead.pcStateManager == null) {
            return objectToBeRead.renderSequence;
        }
        objectToBeRead.pcStateManager.accessingField(4 + JpaPageTemplateRegion.pcInheritedFieldCount);
        return objectToBeRead.renderSequence;
    }

    private static final void pcSetrenderSequence(JpaPageTemplateRegion objectToBeUpdated, long newValue) {
        if (objectToBeUpdated.pcStateManager == null) {
            objectToBeUpdated.renderSequence = newValue;
            return;
        }
        objectToBeUpdated.pcStateManager.settingLongField(objectToBeUpdated, 4 + JpaPageTemplateRegion.pcInheritedFieldCount, objectToBeUpdated.renderSequence, newValue, StateManager.SET_USER);
    }

    // Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags.
    protected static int pcGetManagedFieldCount() {
        return 5;
    }

    // Pulls a value from the state manager into one field. With pcInheritedFieldCount 0,
    // fieldIndex 3 gives i = 3 and sets pageTemplateWidgets. A negative i, or an i above 4, throws
    // IllegalArgumentException.
    public void pcReplaceField(int fieldIndex) {
        int i = fieldIndex - JpaPageTemplateRegion.pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                this.entityId = (Long) this.pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 1:
                this.locked = this.pcStateManager.replaceBooleanField(this, fieldIndex);
                return;
            case 2:
                this.pageTemplate = (JpaPageTemplate) this.pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 3:
                this.pageTemplateWidgets = (List) this.pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 4:
                this.renderSequence = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
        }
        throw new IllegalArgumentException();
    }

    // Applies the indices in array order; a bad index throws partway, and fields replaced before
    // it keep their new values.
    public void pcReplaceFields(int[] fieldIndices) {
        int i = 0;
        while (i < fieldIndices.length) {
            pcReplaceField(fieldIndices[i]);
            ++i;
        }
    }

    // Works in the opposite direction to pcReplaceField: it hands the current field value to the
    // state manager, with the same index checks.
    public void pcProvideField(int fieldIndex) {
        int i = fieldIndex - JpaPageTemplateRegion.pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.entityId);
                return;
            case 1:
                this.pcStateManager.providedBooleanField(this, fieldIndex, this.locked);
                return;
            case 2:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.pageTemplate);
                return;
            case 3:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.pageTemplateWidgets);
                return;
            case 4:
                this.pcStateManager.providedLongField(this, fieldIndex, this.renderSequence);
                return;
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int[] fieldIndices) {
        int i = 0;
        while (i < fieldIndices.length) {
            pcProvideField(fieldIndices[i]);
            ++i;
        }
    }

    // Copies the raw field from source with no state manager notification; the index rules match
    // pcReplaceField.
    protected void pcCopyField(JpaPageTemplateRegion source, int fieldIndex) {
        int i = fieldIndex - JpaPageTemplateRegion.pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                this.entityId = source.entityId;
                return;
            case 1:
                this.locked = source.locked;
                return;
            case 2:
                this.pageTemplate = source.pageTemplate;
                return;
            case 3:
                this.pageTemplateWidgets = source.pageTemplateWidgets;
                return;
            case 4:
                this.renderSequence = source.renderSequence;
                return;
        }
        throw new IllegalArgumentException();
    }

    // source must be a JpaPageTemplateRegion, or the cast throws ClassCastException. It must share
    // this instance's state manager, and that manager must be non-null, before any field is
    // copied.
    public void pcCopyFields(Object source, int[] fieldIndices) {
        JpaPageTemplateRegion other = (JpaPageTemplateRegion) source;
        if (other.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }

        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }

        int i = 0;
        while (i < fieldIndices.length) {
            pcCopyField(other, fieldIndices[i]);
            ++i;
        }
    }

    // This method and the status methods below return null or false, or do nothing, when
    // unmanaged; otherwise they pass the question to the state manager.
    public Object pcGetGenericContext() {
        if (pcStateManager == null) {
            return null;
        }
        return pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId() {
        if (pcStateManager == null) {
            return null;
        }
        return pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isDeleted();
    }

    public boolean pcIsDirty() {
        if (pcStateManager == null) {
            return false;
        }
        // Asks RedefinitionHelper to check the state manager for changes before the dirty flag is
        // read.
        RedefinitionHelper.dirtyCheck(pcStateManager);
        return pcStateManager.isDirty();
    }

    public boolean pcIsNew() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.serializing();
    }

    public void pcDirty(String fieldName) {
        if (pcStateManager == null) {
            return;
        }
        pcStateManager.dirty(fieldName);
    }

    public StateManager pcGetStateManager() {
        return pcStateManager;
    }

    public Object pcGetVersion() {
        if (pcStateManager == null) {
            return null;
        }
        return pcStateManager.getVersion();
    }

    // A managed instance lets its current manager decide what replaces it, and keeps whatever that
    // call returns. Only an unmanaged instance takes inStateManager directly.
    public void pcReplaceStateManager(StateManager inStateManager) throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(inStateManager);
            return;
        }
        this.pcStateManager = inStateManager;
    }

    // Zero, because there is no persistent superclass, so absolute and local field indices are
    // equal.
    private static int pcInheritedFieldCount = 0;

    // Always throws InternalException, as does the overload below.
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object obj) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object obj) {
        throw new InternalException();
    }

    // Reads the id from a LongId and hands it to the consumer as field 0; any other key type
    // throws ClassCastException.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object obj) {
        LongId o = (LongId) obj;
        fc.storeObjectField(0 + JpaPageTemplateRegion.pcInheritedFieldCount, new Long(o.getId()));
    }

    // Writes entityId directly from a LongId without notifying the state manager; pcNewInstance
    // relies on this for a fresh instance.
    public void pcCopyKeyFieldsFromObjectId(Object obj) {
        LongId o = (LongId) obj;
        this.entityId = new Long(o.getId());
    }

    public Object pcNewObjectIdInstance(Object obj) {
        // Builds a LongId for this class from a string key; obj must be a String, or the cast
        // fails.
        return new LongId((JpaPageTemplateRegion.jpaPageTemplateRegionClass == null ? (JpaPageTemplateRegion.jpaPageTemplateRegionClass = loadClass("org.apache.rave.portal.model.JpaPageTemplateRegion")) : JpaPageTemplateRegion.jpaPageTemplateRegionClass), (String) obj);
    }

    public Object pcNewObjectIdInstance() {
        // Builds a LongId for this class from the current entityId.
        return new LongId((JpaPageTemplateRegion.jpaPageTemplateRegionClass == null ? (JpaPageTemplateRegion.jpaPageTemplateRegionClass = loadClass("org.apache.rave.portal.model.JpaPageTemplateRegion")) : JpaPageTemplateRegion.jpaPageTemplateRegionClass), this.entityId);
    }

    public Boolean pcIsDetached() {
        // Checked in order: a managed instance returns its state manager's answer. Stored detached
        // state other than DESERIALIZED means TRUE, and a non-null entityId also means TRUE. Since
        // pcisDetachedStateDefinitive returns false, every other case returns null, meaning
        // undetermined. For example, a new unmanaged region with no id returns null, while an
        // unmanaged one with entityId 7 returns TRUE.
        if (pcStateManager != null) {     if (pcStateManager.isDetached()) {         return Boolean.TRUE;     }     return Boolean.FALSE; }  if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {     return Boolean.TRUE; }  if (entityId != null) {     return Boolean.TRUE; }  if (!pcisDetachedStateDefinitive()) {     return null; }  if (pcGetDetachedState() == null) {     return Boolean.FALSE; } return null;
    }

    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return this.pcDetachedState;
    }

    public void pcSetDetachedState(Object detachedState) {
        this.pcDetachedState = detachedState;
    }

    // The serializing flag is read before the default write. Detached state is cleared afterwards,
    // and only if the state manager reported that serialization was in progress.
    private void writeObject(ObjectOutputStream out) throws IOException {
        boolean serializing = pcSerializing();
        out.defaultWriteObject();
        if (serializing) {
            pcSetDetachedState(null);
        }
    }

    // Marks the instance DESERIALIZED before the fields are read back, so pcIsDetached skips its
    // detached-state test and relies on whether entityId is set.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }

}
