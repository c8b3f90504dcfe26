/*
 * Persists a portal preference through JPA: a unique string key with an ordered list of string
 * values, plus named queries that list all preferences, count them and look one up by key. Every
 * getter and setter, and equals, hashCode and toString, go through private static pc accessors.
 * These read or write the field directly when no OpenJPA StateManager is attached, and otherwise
 * report the access or change to that StateManager first. The StateManager drives the rest of the
 * PersistenceCapable contract by field index: entityId is 0, key is 1 and values is 2, each offset
 * by pcInheritedFieldCount. A static initializer registers the field names, types and flags with
 * PCRegistry when the class loads.
 */
package org.apache.rave.portal.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Basic;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
import org.apache.rave.exception.NotSupportedException;
import org.apache.rave.model.PortalPreference;
import org.apache.rave.persistence.BasicEntity;

/**
 * JPA entity holding a portal preference key together with its list of values.
 */
@Entity
@Access(AccessType.FIELD)
@Table(name = "portal_preference")
@NamedQueries({
        // GET_BY_KEY expects its :key placeholder bound under the name held in PARAM_KEY.
        @NamedQuery(
                name = JpaPortalPreference.GET_ALL,
                query = "SELECT pp FROM JpaPortalPreference pp"),
        @NamedQuery(
                name = JpaPortalPreference.COUNT_ALL,
                query = "SELECT count(pp) FROM JpaPortalPreference pp"),
        @NamedQuery(
                name  = JpaPortalPreference.GET_BY_KEY,
                query = "SELECT pp FROM JpaPortalPreference pp WHERE pp.key = :key")
})
public class JpaPortalPreference implements BasicEntity, Serializable, PortalPreference, PersistenceCapable {

    private static final long serialVersionUID = 1L;


    // Names under which the queries above are registered; callers look the queries up by these
    // strings.
    public static final String GET_ALL = "PortalPreference.getAll";
    public static final String COUNT_ALL = "PortalPreference.countAll";
    public static final String GET_BY_KEY = "PortalPreference.getByKey";

    public static final String PARAM_KEY = "key";

    // Ids come from the SEQ_COUNT column of the RAVE_PORTAL_SEQUENCES row whose SEQ_NAME is
    // portal_preference. Values start at 1, and an allocation size of 1 takes them one at a time.
    @Id
    @Column(name = "entity_id")
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "portalPreferenceIdGenerator")
    @TableGenerator(
            name = "portalPreferenceIdGenerator",
            table = "RAVE_PORTAL_SEQUENCES",
            pkColumnName = "SEQ_NAME",
            valueColumnName = "SEQ_COUNT",
            pkColumnValue = "portal_preference",
            allocationSize = 1,
            initialValue = 1)
    private Long entityId;

    // The unique constraint makes the database reject a second preference with the same key.
    @Basic
    @Column(name = "preference_key", unique = true)
    private String key;

    // Values are stored one row per element in portal_preference_values and loaded together with
    // the owner. The field starts as an empty list so the single-value constructor can add to it.
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "portal_preference_values")
    @Column(name = "element")
    private List<String> values = new LinkedList<String>();

    public JpaPortalPreference() {
    }

    // A null value still yields a one-element list that holds null.
    public JpaPortalPreference(String key, String value) {
        this.key = key;
        this.values.add(value);
    }

    // Keeps the given list object itself, so later changes the caller makes to that list show up
    // here; a null list leaves values null.
    public JpaPortalPreference(String key, List<String> values) {
        this.key = key;
        this.values = values;
    }

    // Getters and setters go through the pc accessors so an attached StateManager sees each read
    // and write.
    @Override
    public Long getEntityId() {
        return pcGetentityId(this);
    }

    @Override
    public void setEntityId(Long entityId) {
        pcSetentityId(this, entityId);
    }

    @Override
    public String getKey() {
        return pcGetkey(this);
    }

    public void setKey(String key) {
        pcSetkey(this, key);
    }

    @Override
    public List<String> getValues() {
        return pcGetvalues(this);
    }

    public void setValues(List<String> values) {
        pcSetvalues(this, values);
    }

    // Empty list gives null, and a single element is returned as is. Two or more elements throw
    // NotSupportedException; for example, ["a","b"] reports size 2.
    public String getValue() {
        if (pcGetvalues(this).isEmpty()) {
            return null;
        }
        if (pcGetvalues(this).size() == 1) {
            return (String) pcGetvalues(this).get(0);
        }
        throw new NotSupportedException("Cannot return single value for a List of size " + pcGetvalues(this).size());
    }

    // Replaces the whole list with a new one holding only the given value, dropping any earlier
    // values. The change passes through pcSetvalues as a set of the values field.
    public void setValue(String value) {
        List<String> theValues = new ArrayList<String>();
        theValues.add(value);
        pcSetvalues(this, theValues);
    }

    // Equality depends only on the runtime class and entityId; key and values are ignored. Two
    // instances whose ids are both null pass the reference test and so compare equal.
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final JpaPortalPreference other = (JpaPortalPreference) obj;
        if (pcGetentityId(this) != pcGetentityId(other) && (pcGetentityId(this) == null || !pcGetentityId(this).equals(pcGetentityId(other)))) {
            return false;
        }
        return true;
    }

    // Uses the same entityId that equals compares, so equal instances hash alike. A null id gives
    // 97 * 7 = 679, and an id of 5 gives 679 + 5 = 684.
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 97 * hash + (pcGetentityId(this) != null ? pcGetentityId(this).hashCode() : 0);
        return hash;
    }

    // Produces text such as PortalPreference{entityId=5, key='color', values={'red','blue'}}; a
    // null list prints values={}.
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("PortalPreference");
        sb.append("{entityId=").append(pcGetentityId(this));
        sb.append(", key='").append(pcGetkey(this)).append('\'');
        sb.append(", values={");
        if (pcGetvalues(this) != null) {
            for (int i = 0; i < pcGetvalues(this).size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append('\'').append((String) pcGetvalues(this).get(i)).append('\'');
            }
        }
        sb.append('}');
        sb.append('}');
        return sb.toString();
    }

    // Returns a fixed contract number that the OpenJPA runtime reads from the class.
    public int pcGetEnhancementContractVersion() {
        return 1468245;
    }

    // Turns ClassNotFoundException into NoClassDefFoundError, so a missing class surfaces as an
    // unchecked Error to the caller.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Also nulls values, so a cleared instance has no list until the StateManager supplies one.
    protected void pcClearFields() {
        this.entityId = null;
        this.key = null;
        this.values = null;
    }

    // The oid must be a LongId, since pcCopyKeyFieldsFromObjectId casts it; the new instance is
    // bound to sm and gets its entityId from that id.
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        JpaPortalPreference r = new JpaPortalPreference();
        if (clear) {
            r.pcClearFields();
        }
        r.pcStateManager = sm;
        r.pcCopyKeyFieldsFromObjectId(oid);
        return r;
    }

    // Same as above but leaves entityId untouched, so it is null when clear is true and null
    // anyway from the constructor.
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        JpaPortalPreference r = new JpaPortalPreference();
        if (clear) {
            r.pcClearFields();
        }
        r.pcStateManager = sm;
        return r;
    }

    // Counts entityId, key and values, matching the three cases in each field switch.
    protected static int pcGetManagedFieldCount() {
        return 3;
    }

    // Subtracting pcInheritedFieldCount, which is 0 here, gives the local index. The value comes
    // from the StateManager and is written straight into the field, bypassing the pc setters so
    // the write is not reported back. Any index outside 0 to 2 throws IllegalArgumentException.
    public void pcReplaceField(int fieldIndex) {
        switch (fieldIndex - pcInheritedFieldCount) {
            case 0 :
                entityId = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
                break;

            case 1 :
                key = pcStateManager.replaceStringField(this, fieldIndex);
                break;

            case 2 :
                values = (List) pcStateManager.replaceObjectField(this, fieldIndex);
                break;

            default :
                throw new IllegalArgumentException();
        }
    }

    public void pcReplaceFields(int[] fields) {
        for (int i = 0; i < fields.length; i++)
            pcReplaceField(fields[i]);

    }

    // Hands the current field value to the StateManager, using the same index mapping as
    // pcReplaceField.
    public void pcProvideField(int fieldIndex) {
        switch (fieldIndex - pcInheritedFieldCount) {
            case 0 :
                pcStateManager.providedObjectField(this, fieldIndex, entityId);
                break;

            case 1 :
                pcStateManager.providedStringField(this, fieldIndex, key);
                break;

            case 2 :
                pcStateManager.providedObjectField(this, fieldIndex, values);
                break;

            default :
                throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int[] fields) {
        for (int i = 0; i < fields.length; i++)
            pcProvideField(fields[i]);

    }

    // Copies the raw field from another instance; for values this shares the same list object.
    protected void pcCopyField(JpaPortalPreference from, int index) {
        switch (index - pcInheritedFieldCount) {
            case 0 :
                entityId = from.entityId;
                break;

            case 1 :
                key = from.key;
                break;

            case 2 :
                values = from.values;
                break;

            default :
                throw new IllegalArgumentException();
        }
    }

    // Both instances must share one non-null StateManager. The checks run before any field is
    // copied, so a mismatch leaves this instance unchanged.
    public void pcCopyFields(Object from, int[] fields) {
        JpaPortalPreference o = (JpaPortalPreference) from;
        if (o.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < fields.length; i++) {
            pcCopyField(o, fields[i]);
        }
    }

    // This and the status methods below answer null or false, and pcDirty does nothing, while no
    // StateManager is attached.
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

    // The StateManager is passed to RedefinitionHelper.dirtyCheck before isDirty is asked, so the
    // answer reflects that check.
    public boolean pcIsDirty() {
        if (pcStateManager == null) {
            return false;
        }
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

    // Once a StateManager is attached, it chooses its own successor through replaceStateManager;
    // only the first attachment stores sm directly.
    public void pcReplaceStateManager(StateManager sm)
        throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager = sm;
        }
    }

    // Both variants that would write the id into an object id always throw InternalException.
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    // Unwraps the long from the LongId and stores it as field 0 through the consumer. Any other
    // oid type fails the cast.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {  
        LongId o = (LongId) oid;
        fc.storeObjectField(0 + pcInheritedFieldCount, new Long(o.getId()));
    }

    // Assigns entityId directly, without notifying any StateManager.
    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        LongId o = (LongId) oid;
        entityId = new Long(o.getId());
    }

    // Builds the id from its string form; a non-String argument fails the cast. The Class object
    // is loaded once and cached in jpaPortalPreferenceClass.
    public Object pcNewObjectIdInstance(Object o) {
        return new LongId(jpaPortalPreferenceClass != null ? jpaPortalPreferenceClass : (jpaPortalPreferenceClass = JpaPortalPreference.loadClass("org.apache.rave.portal.model.JpaPortalPreference")), (String) o);
    }

    // Builds the id from the current entityId, which may be null for an unsaved instance.
    public Object pcNewObjectIdInstance() {
        return new LongId(jpaPortalPreferenceClass != null ? jpaPortalPreferenceClass : (jpaPortalPreferenceClass = JpaPortalPreference.loadClass("org.apache.rave.portal.model.JpaPortalPreference")), entityId);
    }

    // When managed, accessingField is called before the read so the StateManager can load the
    // field first.
    private static final Long pcGetentityId(JpaPortalPreference instance) {
        if (instance.pcStateManager == null) {
            return instance.entityId;
        }
        instance.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return instance.entityId;
    }

    // When managed, the field is not assigned here. The old and new values go to the StateManager
    // with SET_USER, which is left to store the new value.
    private static final void pcSetentityId(JpaPortalPreference instance, Long val) {
        if (instance.pcStateManager == null) {
            instance.entityId = val;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 0, instance.entityId, val, StateManager.SET_USER);
    }

    private static final String pcGetkey(JpaPortalPreference instance) {
        if (instance.pcStateManager == null) {
            return instance.key;
        }
        instance.pcStateManager.accessingField((pcInheritedFieldCount + 1));
        return instance.key;
    }

    private static final void pcSetkey(JpaPortalPreference instance, String val) {
        if (instance.pcStateManager == null) {
            instance.key = val;
            return;
        }
        instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 1, instance.key, val, StateManager.SET_USER);
    }

    private static final List pcGetvalues(JpaPortalPreference instance) {
        if (instance.pcStateManager == null) {
            return instance.values;
        }
        instance.pcStateManager.accessingField((pcInheritedFieldCount + 2));
        return instance.values;
    }

    private static final void pcSetvalues(JpaPortalPreference instance, List val) {
        if (instance.pcStateManager == null) {
            instance.values = val;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 2, instance.values, val, StateManager.SET_USER);
    }

    // A StateManager answers directly. Otherwise, detached state other than DESERIALIZED means
    // detached, and so does a non-null entityId. Because pcisDetachedStateDefinitive returns
    // false, every remaining case returns null. So new JpaPortalPreference() gives null, while one
    // with entityId 5 gives TRUE.
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            if (pcStateManager.isDetached()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        else if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        else if (entityId != null) {
            return Boolean.TRUE;
        }
        else if (!pcisDetachedStateDefinitive()) {
            return null;
        }
        else if (pcGetDetachedState() == null) {
            return Boolean.FALSE;
        }
        else {
            return null;
        }
    }

    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object state) {
        pcDetachedState = state;
    }

    // The serializing flag is read before the fields are written. When it is set, detached state
    // is cleared afterwards. Both pcStateManager and pcDetachedState are transient, so only
    // entityId, key and values enter the stream.
    private void writeObject(ObjectOutputStream stream)
        throws IOException {
        boolean serializing = pcSerializing();
        stream.defaultWriteObject();
        if (serializing)
            pcSetDetachedState(null);
    }

    // Marks the copy as DESERIALIZED before reading its fields, so pcIsDetached on it falls
    // through to the entityId test.
    private void readObject(ObjectInputStream stream)
        throws IOException, ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        stream.defaultReadObject();
    }

    // No persistent superclass contributes fields, so local indexes equal absolute ones. Name
    // order must match the 0, 1, 2 cases in every field switch.
    private static int pcInheritedFieldCount = 0;
    private static String[] pcFieldNames = {
        "entityId", "key", "values"
    };

    // Types follow the same order as pcFieldNames, and each Class is loaded once and cached in its
    // static field.
    private static Class[] pcFieldTypes = {
        JpaPortalPreference.longClass != null ? JpaPortalPreference.longClass : (JpaPortalPreference.longClass = JpaPortalPreference.loadClass("java.lang.Long")), JpaPortalPreference.stringClass != null ? JpaPortalPreference.stringClass : (JpaPortalPreference.stringClass = JpaPortalPreference.loadClass("java.lang.String")), JpaPortalPreference.listClass != null ? JpaPortalPreference.listClass : (JpaPortalPreference.listClass = JpaPortalPreference.loadClass("java.util.List"))
    };

    // One flag per field, in the same order, handed unchanged to PCRegistry.
    private static byte[] pcFieldFlags = {
        26, 26, 10
    };

    private static Class pcPCSuperclass;
    // Null while the instance is unmanaged; every pc accessor branches on this field.
    protected transient StateManager pcStateManager;
    static Class longClass;
    static Class stringClass;
    static Class listClass;
    static Class jpaPortalPreferenceClass;
    private transient Object pcDetachedState;
    static {
        // Runs after the static arrays above are initialized, because static initializers run in
        // source order; placed earlier, it would register null arrays. A fresh instance is passed
        // along with the field metadata.
        PCRegistry.register(jpaPortalPreferenceClass != null ? jpaPortalPreferenceClass : (jpaPortalPreferenceClass = JpaPortalPreference.loadClass("org.apache.rave.portal.model.JpaPortalPreference")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "JpaPortalPreference", new JpaPortalPreference());
    }

}
