/*
 * Maps a page layout (a unique code, a region count, a render order and a user-selectable flag) to
 * the page_layout table, and implements OpenJPA's PersistenceCapable contract directly. Public
 * getters and setters go through private static pc accessors, which touch the fields directly when
 * no state manager is attached and otherwise notify the StateManager so it can load or track the
 * field. The state manager moves values by field index through pcReplaceField, pcProvideField and
 * pcCopyField, where each index is a position in pcFieldNames offset by pcInheritedFieldCount. The
 * static initializer registers this metadata with PCRegistry, and the serialization hooks keep the
 * detached-state marker consistent.
 */
package org.apache.rave.portal.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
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
import org.apache.rave.model.PageLayout;
import org.apache.rave.persistence.BasicEntity;

/**
 * JPA implementation of the {@link PageLayout} interface.
 */
@Entity
@Access(AccessType.FIELD)
@Table(name = "page_layout")
@NamedQueries({
        // The first query binds the parameter named by CODE_PARAM; the other two sort ascending by
        // renderSequence, and the last keeps only rows whose userSelectable is true.
        @NamedQuery(
                name = JpaPageLayout.PAGELAYOUT_GET_BY_LAYOUT_CODE,
                query = "select pl from JpaPageLayout pl where pl.code = :" + JpaPageLayout.CODE_PARAM
        ),
        @NamedQuery(
                name = JpaPageLayout.PAGELAYOUT_GET_ALL,
                query = "select pl from JpaPageLayout pl order by pl.renderSequence"
        ),
        @NamedQuery(
                name = JpaPageLayout.PAGELAYOUT_GET_ALL_USER_SELECTABLE,
                query = "select pl from JpaPageLayout pl where pl.userSelectable = true order by pl.renderSequence"
        )
})
public class JpaPageLayout implements BasicEntity, Serializable, PageLayout, PersistenceCapable {

    private static final long serialVersionUID = 1L;

    // Callers should use these constants, not literals, so the names match the @NamedQuery
    // declarations above.
    public static final String PAGELAYOUT_GET_BY_LAYOUT_CODE = "PageLayout.getByLayoutCode";
    public static final String PAGELAYOUT_GET_ALL = "PageLayout.getAll";
    public static final String PAGELAYOUT_GET_ALL_USER_SELECTABLE = "PageLayout.getAllUserSelectable";

    // This constant is concatenated into the by-code query text, so setting the parameter with it
    // always matches ":code".
    public static final String CODE_PARAM = "code";

    // Ids come from the RAVE_PORTAL_SEQUENCES row whose SEQ_NAME is page_layout; with
    // allocationSize 1 the provider reserves one value per access to that table.
    @Id
    @Column(name = "entity_id")
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "pageLayoutIdGenerator")
    @TableGenerator(name = "pageLayoutIdGenerator",
            table = "RAVE_PORTAL_SEQUENCES",
            pkColumnName = "SEQ_NAME",
            valueColumnName = "SEQ_COUNT",
            pkColumnValue = "page_layout",
            allocationSize = 1,
            initialValue = 1)
    private Long entityId;

    // The unique constraint on code lets the by-code query match at most one row.
    @Basic
    @Column(unique = true, name = "code")
    private String code;

    @Basic
    @Column(name = "number_of_regions")
    private Long numberOfRegions;

    // Non-optional; both list queries sort on this column.
    @Basic(optional = false)
    @Column(name = "render_sequence")
    private Long renderSequence;

    // A primitive defaults to false, so a layout is not user-selectable until set, and
    // pcClearFields resets it to false as well.
    @Basic
    @Column(name = "user_selectable")
    private boolean userSelectable;

    // OpenJPA enhancement metadata; the field order below defines the managed field indexes
    private static int pcInheritedFieldCount;
    // Position i here is the field index i + pcInheritedFieldCount; pcFieldTypes, pcFieldFlags,
    // every switch below and the accessor offsets must keep the same order.
    private static String[] pcFieldNames = {"code", "entityId", "numberOfRegions", "renderSequence", "userSelectable"};
    private static Class[] pcFieldTypes = {String.class, Long.class, Long.class, Long.class, boolean.class};
    private static byte[] pcFieldFlags = {26, 26, 26, 26, 26};
    // Left null and pcInheritedFieldCount left 0 because there is no persistent superclass, so
    // relative and absolute field indexes are the same.
    private static Class pcPCSuperclass;
    // Transient, so a deserialized copy always starts unmanaged; null here makes every pc method
    // fall back to plain field access or a default answer.
    protected transient StateManager pcStateManager;
    private transient Object pcDetachedState;

    static {
        // The registry is given a prototype instance so it can create further instances through
        // pcNewInstance.
        PCRegistry.register(JpaPageLayout.class, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
                "JpaPageLayout", new JpaPageLayout());
    }

    @Override
    public Long getEntityId() {
        return pcGetentityId(this);
    }

    @Override
    public void setEntityId(Long entityId) {
        pcSetentityId(this, entityId);
    }

    @Override
    public String getCode() {
        return pcGetcode(this);
    }

    public void setCode(String code) {
        pcSetcode(this, code);
    }

    @Override
    public Long getNumberOfRegions() {
        return pcGetnumberOfRegions(this);
    }

    public void setNumberOfRegions(Long numberOfRegions) {
        pcSetnumberOfRegions(this, numberOfRegions);
    }

    @Override
    public Long getRenderSequence() {
        return pcGetrenderSequence(this);
    }

    public void setRenderSequence(Long renderSequence) {
        pcSetrenderSequence(this, renderSequence);
    }

    @Override
    public boolean isUserSelectable() {
        return pcGetuserSelectable(this);
    }

    public void setUserSelectable(boolean userSelectable) {
        pcSetuserSelectable(this, userSelectable);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final JpaPageLayout other = (JpaPageLayout) obj;
        if (pcGetentityId(this) != pcGetentityId(other)
                && (pcGetentityId(this) == null || !pcGetentityId(this).equals(pcGetentityId(other)))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 5 and mixes in the id hash, so a null id gives 97 * 5 = 485; the hash changes
        // when an id is assigned, so an unsaved instance should not sit in a hash set across
        // persist.
        int hash = 5;
        hash = 97 * hash + (pcGetentityId(this) != null ? pcGetentityId(this).hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // Omits renderSequence and userSelectable.
        return "PageLayout{" + "entityId=" + pcGetentityId(this) + ", code=" + pcGetcode(this) + ", numberOfRegions="
                + pcGetnumberOfRegions(this) + '}';
    }

    public int pcGetEnhancementContractVersion() {
        return 1468245;
    }

    // Resets every field to its Java default, the same state a new instance has.
    protected void pcClearFields() {
        code = null;
        entityId = null;
        numberOfRegions = null;
        renderSequence = null;
        userSelectable = false;
    }

    // The object id must be a LongId, or pcCopyKeyFieldsFromObjectId throws ClassCastException;
    // the key is written straight to entityId after the state manager is attached.
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
        JpaPageLayout layout = new JpaPageLayout();
        if (clearFields) {
            layout.pcClearFields();
        }
        layout.pcStateManager = stateManager;
        layout.pcCopyKeyFieldsFromObjectId(objectId);
        return layout;
    }

    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
        JpaPageLayout layout = new JpaPageLayout();
        if (clearFields) {
            layout.pcClearFields();
        }
        layout.pcStateManager = stateManager;
        return layout;
    }

    protected static int pcGetManagedFieldCount() {
        return 5;
    }

    public void pcReplaceField(int fieldIndex) {
        // An index below the inherited count, or past the five managed fields, throws
        // IllegalArgumentException.
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if (relativeIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch (relativeIndex) {
            case 0:
                // The state manager supplies the value; object fields are cast back to Long.
                code = pcStateManager.replaceStringField(this, fieldIndex);
                return;
            case 1:
                entityId = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 2:
                numberOfRegions = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 3:
                renderSequence = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 4:
                userSelectable = pcStateManager.replaceBooleanField(this, fieldIndex);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    // Indexes are applied in order, so an invalid index stops the loop with earlier fields already
    // replaced.
    public void pcReplaceFields(int[] fieldIndexes) {
        for (int i = 0; i < fieldIndexes.length; i++) {
            pcReplaceField(fieldIndexes[i]);
        }
    }

    // Hands the raw current value to the state manager without calling accessingField, so no load
    // is triggered.
    public void pcProvideField(int fieldIndex) {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if (relativeIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch (relativeIndex) {
            case 0:
                pcStateManager.providedStringField(this, fieldIndex, code);
                return;
            case 1:
                pcStateManager.providedObjectField(this, fieldIndex, entityId);
                return;
            case 2:
                pcStateManager.providedObjectField(this, fieldIndex, numberOfRegions);
                return;
            case 3:
                pcStateManager.providedObjectField(this, fieldIndex, renderSequence);
                return;
            case 4:
                pcStateManager.providedBooleanField(this, fieldIndex, userSelectable);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int[] fieldIndexes) {
        for (int i = 0; i < fieldIndexes.length; i++) {
            pcProvideField(fieldIndexes[i]);
        }
    }

    // Copies raw field values from another instance, bypassing both state managers.
    protected void pcCopyField(JpaPageLayout layout, int fieldIndex) {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if (relativeIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch (relativeIndex) {
            case 0:
                code = layout.code;
                return;
            case 1:
                entityId = layout.entityId;
                return;
            case 2:
                numberOfRegions = layout.numberOfRegions;
                return;
            case 3:
                renderSequence = layout.renderSequence;
                return;
            case 4:
                userSelectable = layout.userSelectable;
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    // The mismatch check runs first, so two unmanaged instances pass it and then fail with
    // IllegalStateException; copying needs both to share one non-null state manager.
    public void pcCopyFields(Object source, int[] fieldIndexes) {
        JpaPageLayout layout = (JpaPageLayout) source;
        if (layout.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < fieldIndexes.length; i++) {
            pcCopyField(layout, fieldIndexes[i]);
        }
    }

    // This and the lifecycle queries below return null or false for an unmanaged instance instead
    // of failing.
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
        if (this.pcStateManager == null) {
            return false;
        }
        // The helper is asked to detect changes before the dirty flag is read.
        RedefinitionHelper.dirtyCheck(this.pcStateManager);
        return this.pcStateManager.isDirty();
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

    // When already managed, the current state manager decides which manager is kept; only an
    // unmanaged instance takes the argument directly.
    public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
            return;
        }
        this.pcStateManager = stateManager;
    }

    // Copying key fields into an object id is not supported here; both overloads throw
    // InternalException.
    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object objectId) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
        // The id goes to absolute index 1 + pcInheritedFieldCount, the entityId slot; any id type
        // other than LongId throws ClassCastException.
        LongId id = (LongId) objectId;
        consumer.storeObjectField(1 + pcInheritedFieldCount, new Long(id.getId()));
    }

    public void pcCopyKeyFieldsFromObjectId(Object objectId) {
        LongId id = (LongId) objectId;
        entityId = new Long(id.getId());
    }

    // The key must be a String, which LongId parses; any other type throws ClassCastException.
    public Object pcNewObjectIdInstance(Object key) {
        return new LongId(JpaPageLayout.class, (String) key);
    }

    public Object pcNewObjectIdInstance() {
        return new LongId(JpaPageLayout.class, entityId);
    }

    // Field accessors that notify the state manager when the instance is managed
    private static final String pcGetcode(JpaPageLayout layout) {
        // accessingField lets the state manager load the field first; the raw value is read
        // afterwards.
        if (layout.pcStateManager == null) {
            return layout.code;
        }
        layout.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return layout.code;
    }

    private static final void pcSetcode(JpaPageLayout layout, String code) {
        if (layout.pcStateManager == null) {
            layout.code = code;
            return;
        }
        // The field is not assigned here; the state manager receives the old and new values,
        // SET_USER marks the change as coming from the application, and the value changes only if
        // the manager writes it back.
        layout.pcStateManager.settingStringField(layout, pcInheritedFieldCount + 0, layout.code, code, StateManager.SET_USER);
    }

    // Offsets 1 to 4 in these accessors match positions in pcFieldNames, so reordering fields
    // means updating them all together.
    private static final Long pcGetentityId(JpaPageLayout layout) {
        if (layout.pcStateManager == null) {
            return layout.entityId;
        }
        layout.pcStateManager.accessingField(pcInheritedFieldCount + 1);
        return layout.entityId;
    }

    private static final void pcSetentityId(JpaPageLayout layout, Long entityId) {
        if (layout.pcStateManager == null) {
            layout.entityId = entityId;
            return;
        }
        layout.pcStateManager.settingObjectField(layout, pcInheritedFieldCount + 1, layout.entityId, entityId, StateManager.SET_USER);
    }

    private static final Long pcGetnumberOfRegions(JpaPageLayout layout) {
        if (layout.pcStateManager == null) {
            return layout.numberOfRegions;
        }
        layout.pcStateManager.accessingField(pcInheritedFieldCount + 2);
        return layout.numberOfRegions;
    }

    private static final void pcSetnumberOfRegions(JpaPageLayout layout, Long numberOfRegions) {
        if (layout.pcStateManager == null) {
            layout.numberOfRegions = numberOfRegions;
            return;
        }
        layout.pcStateManager.settingObjectField(layout, pcInheritedFieldCount + 2, layout.numberOfRegions,
                numberOfRegions, StateManager.SET_USER);
    }

    private static final Long pcGetrenderSequence(JpaPageLayout layout) {
        if (layout.pcStateManager == null) {
            return layout.renderSequence;
        }
        layout.pcStateManager.accessingField(pcInheritedFieldCount + 3);
        return layout.renderSequence;
    }

    private static final void pcSetrenderSequence(JpaPageLayout layout, Long renderSequence) {
        if (layout.pcStateManager == null) {
            layout.renderSequence = renderSequence;
            return;
        }
        layout.pcStateManager.settingObjectField(layout, pcInheritedFieldCount + 3, layout.renderSequence,
                renderSequence, StateManager.SET_USER);
    }

    private static final boolean pcGetuserSelectable(JpaPageLayout layout) {
        if (layout.pcStateManager == null) {
            return layout.userSelectable;
        }
        layout.pcStateManager.accessingField(pcInheritedFieldCount + 4);
        return layout.userSelectable;
    }

    private static final void pcSetuserSelectable(JpaPageLayout layout, boolean userSelectable) {
        if (layout.pcStateManager == null) {
            layout.userSelectable = userSelectable;
            return;
        }
        layout.pcStateManager.settingBooleanField(layout, pcInheritedFieldCount + 4, layout.userSelectable,
                userSelectable, StateManager.SET_USER);
    }

    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            if (pcStateManager.isDetached()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        // Unmanaged: any detached state other than the DESERIALIZED marker means the instance was
        // detached.
        if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        // A non-null id on an unmanaged instance counts as detached, so a new instance given an id
        // by hand reports TRUE.
        if (entityId != null) {
            return Boolean.TRUE;
        }
        // pcisDetachedStateDefinitive returns false, so an unmanaged instance with no id and no
        // real detached state gets null, meaning unknown.
        if (!pcisDetachedStateDefinitive()) {
            return null;
        }
        if (pcGetDetachedState() == null) {
            return Boolean.FALSE;
        }
        return null;
    }

    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object pcDetachedState) {
        this.pcDetachedState = pcDetachedState;
    }

    // The serializing flag is read before the default write, and detached state is cleared only
    // when the state manager reported serialization.
    private void writeObject(ObjectOutputStream stream) throws IOException {
        boolean serializing = pcSerializing();
        stream.defaultWriteObject();
        if (serializing) {
            pcSetDetachedState(null);
        }
    }

    // The DESERIALIZED marker is set before the fields are read, so pcIsDetached can tell a
    // deserialized copy from one given real detached state.
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        stream.defaultReadObject();
    }
}
