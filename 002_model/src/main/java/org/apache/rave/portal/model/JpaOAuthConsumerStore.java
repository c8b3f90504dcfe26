/*
 * A JPA entity holding one OAuth consumer configuration (key, secret, key type, key name, callback
 * URL) for a pair of gadget URI and service name, stored in oauth_consumer_store and looked up by
 * that pair through a named query. Every public getter and setter goes through a private static
 * accessor that touches the field directly when no StateManager is attached, and otherwise
 * notifies the StateManager first so OpenJPA can load and track the field. The runtime drives the
 * index-based methods (replace, provide, copy) using field indexes 0 to 7, in the alphabetical
 * order of pcFieldNames. A static initializer registers that metadata with PCRegistry when the
 * class loads. Identity is the numeric entityId, also exposed as a string; it alone drives equals,
 * hashCode and the LongId object id.
 */
package org.apache.rave.portal.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.UniqueConstraint;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;
import org.apache.rave.model.OAuthConsumerStore;
import org.apache.rave.persistence.BasicEntity;

/**
 * The unique constraint on gadget_uri plus service_name holds at most one row per pair, so the
 * named query below can match at most one row.
 */
@Entity
@Table(name = "oauth_consumer_store",
    uniqueConstraints = @UniqueConstraint(columnNames = {"gadget_uri", "service_name"}))
@NamedQueries({
        @NamedQuery(
                name = JpaOAuthConsumerStore.FIND_BY_URI_AND_SERVICE_NAME,
                query = "SELECT cs FROM JpaOAuthConsumerStore cs WHERE cs.gadgetUri = :gadgetUriParam AND cs.serviceName = :serviceNameParam")
})
public class JpaOAuthConsumerStore implements BasicEntity, OAuthConsumerStore, PersistenceCapable {

    // The query name and both parameter names must match the :gadgetUriParam and :serviceNameParam
    // placeholders in the query text; callers bind parameters through these constants.
    public static final String FIND_BY_URI_AND_SERVICE_NAME = "OAuthConsumerStore.findByUriAndServiceName";
    public static final String GADGET_URI_PARAM = "gadgetUriParam";
    public static final String SERVICE_NAME_PARAM = "serviceNameParam";

    // Seed and multiplier for hashCode, which mixes in only entityId.
    private static final int HASH_START = 7;
    private static final int HASH_INCREASE = 67;

    // Ids come from the row of RAVE_SHINDIG_SEQUENCES whose SEQ_NAME is oauth_consumer_store; with
    // allocationSize 1, each new id takes its own increment of SEQ_COUNT rather than a cached
    // block.
    @Id
    @Column(name = "entity_id")
    @TableGenerator(
            name = "consumerStoreIdGenerator",
            table = "RAVE_SHINDIG_SEQUENCES",
            pkColumnName = "SEQ_NAME",
            valueColumnName = "SEQ_COUNT",
            pkColumnValue = "oauth_consumer_store",
            allocationSize = 1,
            initialValue = 1
    )
    @GeneratedValue(
            strategy = GenerationType.TABLE,
            generator = "consumerStoreIdGenerator"
    )
    private Long entityId;

    @Column(name = "gadget_uri")
    private String gadgetUri;

    @Column(name = "service_name")
    private String serviceName;

    @Column(name = "consumer_key")
    private String consumerKey;

    @Column(name = "consumer_secret")
    private String consumerSecret;

    // Stored as the enum constant name, so renaming a KeyType constant leaves existing rows
    // unreadable, while reordering the constants does not.
    @Enumerated(EnumType.STRING)
    @Column(name = "key_type")
    private KeyType keyType;

    @Column(name = "key_name")
    private String keyName;

    @Column(name = "callback_url")
    private String callbackUrl;

    // The no-argument constructor is used both by pcNewInstance and by the prototype passed to
    // PCRegistry in the static block.
    public JpaOAuthConsumerStore() {
    }

    /**
     * Convenience method that returns the id as a string.
     *
     * @return the entity id as a string
     */
    @Override
    public String getId() {
        // Null while the store has no id yet.
        return getEntityId() == null ? null : getEntityId().toString();
    }

    /**
     * Convenience method that sets the id from a string.
     *
     * @param id the entity id in string form
     */
    public void setId(String id) {
        // Null clears the id, "42" becomes 42L, and a non-numeric string throws
        // NumberFormatException from Long.parseLong; the value goes through setEntityId so a
        // managed instance records the change.
        setEntityId(id == null ? null : Long.parseLong(id));
    }

    @Override
    public Long getEntityId() {
        // Reading through the accessor rather than the field lets an attached StateManager load
        // the value before it is returned.
        return pcGetentityId(this);
    }

    @Override
    public void setEntityId(Long entityId) {
        // Goes through the accessor so an attached StateManager sees the old and new value instead
        // of the field being overwritten behind its back.
        pcSetentityId(this, entityId);
    }

    @Override
    public String getGadgetUri() {
        return pcGetgadgetUri(this);
    }

    public void setGadgetUri(String gadgetUri) {
        pcSetgadgetUri(this, gadgetUri);
    }

    @Override
    public String getServiceName() {
        return pcGetserviceName(this);
    }

    public void setServiceName(String serviceName) {
        pcSetserviceName(this, serviceName);
    }

    @Override
    public String getConsumerKey() {
        return pcGetconsumerKey(this);
    }

    public void setConsumerKey(String consumerKey) {
        pcSetconsumerKey(this, consumerKey);
    }

    @Override
    public String getConsumerSecret() {
        return pcGetconsumerSecret(this);
    }

    public void setConsumerSecret(String consumerSecret) {
        pcSetconsumerSecret(this, consumerSecret);
    }

    @Override
    public KeyType getKeyType() {
        return pcGetkeyType(this);
    }

    public void setKeyType(KeyType keyType) {
        pcSetkeyType(this, keyType);
    }

    @Override
    public String getKeyName() {
        return pcGetkeyName(this);
    }

    public void setKeyName(String keyName) {
        pcSetkeyName(this, keyName);
    }

    @Override
    public String getCallbackUrl() {
        return pcGetcallbackUrl(this);
    }

    public void setCallbackUrl(String callbackUrl) {
        pcSetcallbackUrl(this, callbackUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final JpaOAuthConsumerStore other = (JpaOAuthConsumerStore) obj;
        // Only the ids are compared: identical references, including both null, fall through to
        // true; otherwise Long.equals decides, so ids 5 and 5 are equal while null and 5 are not.
        if (pcGetentityId(this) != pcGetentityId(other) && (pcGetentityId(this) == null || !pcGetentityId(this).equals(pcGetentityId(other)))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = HASH_START;
        // Worked example: a null id gives 67 * 7 = 469, and id 5 gives 469 + 5 = 474, since
        // Long.hashCode of 5 is 5; equal ids therefore always hash alike.
        hash = HASH_INCREASE * hash + (pcGetentityId(this) != null ? pcGetentityId(this).hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // Every field is read through its accessor, so on a managed instance this notifies the
        // StateManager for all eight fields.
        return "OAuthConsumerStore{" +
                "entityId=" + pcGetentityId(this) +
                ", gadgetUri='" + pcGetgadgetUri(this) + '\'' +
                ", serviceName='" + pcGetserviceName(this) + '\'' +
                ", consumerKey='" + pcGetconsumerKey(this) + '\'' +
                ", consumerSecret='" + pcGetconsumerSecret(this) + '\'' +
                ", keyType=" + pcGetkeyType(this) +
                ", keyName='" + pcGetkeyName(this) + '\'' +
                ", callbackUrl='" + pcGetcallbackUrl(this) + '\'' +
                '}';
    }

    public int pcGetEnhancementContractVersion() {
        return 1468245;
    }

    // Class references cached on first use by loadClass and then reused by the initializers below.
    static Class stringClass;
    static Class longClass;
    static Class keyTypeClass;
    static Class jpaOAuthConsumerStoreClass;
    // The position in this array is the field index used by every switch and accessor in the
    // class: callbackUrl 0, consumerKey 1, consumerSecret 2, entityId 3, gadgetUri 4, keyName 5,
    // keyType 6, serviceName 7. pcFieldTypes, pcFieldFlags and pcGetManagedFieldCount must stay
    // aligned with it.
    private static String[] pcFieldNames = (new String[] {
                "callbackUrl", "consumerKey", "consumerSecret", "entityId", "gadgetUri", "keyName", "keyType", "serviceName"});
    // Types in the same order as pcFieldNames; the first String entry loads stringClass, and later
    // entries reuse the cached value.
    private static Class[] pcFieldTypes = (new Class[] {
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                (longClass == null) ? (longClass = loadClass("java.lang.Long")) : longClass,
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                (keyTypeClass == null) ? (keyTypeClass = loadClass("org.apache.rave.model.OAuthConsumerStore$KeyType")) : keyTypeClass,
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass});

    private static byte[] pcFieldFlags = (new byte[] {
                26, 26, 26, 26, 26, 26, 26, 26});
    // pcPCSuperclass is never assigned and pcInheritedFieldCount stays 0, so absolute and local
    // field indexes coincide.
    private static Class pcPCSuperclass;
    private static int pcInheritedFieldCount;

    static {
        // Registration runs once at class load and passes a prototype built with the no-argument
        // constructor, from which pcNewInstance creates further instances.
        PCRegistry.register(
                (jpaOAuthConsumerStoreClass == null) ? (jpaOAuthConsumerStoreClass = loadClass("org.apache.rave.portal.model.JpaOAuthConsumerStore")) : jpaOAuthConsumerStoreClass,
                pcFieldNames, 
                pcFieldTypes, 
                pcFieldFlags, 
                pcPCSuperclass, 
                "JpaOAuthConsumerStore", 
                new JpaOAuthConsumerStore());
    }

    // Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup can run
    // inside static field initializers.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // Resets all eight persistent fields to null, leaving the StateManager and the detached state
    // untouched.
    protected void pcClearFields() {
        callbackUrl = null;
        consumerKey = null;
        consumerSecret = null;
        entityId = null;
        gadgetUri = null;
        keyName = null;
        keyType = null;
        serviceName = null;
    }

    // Binds the new instance to sm and copies entityId out of oid, which must be a LongId or the
    // cast in pcCopyKeyFieldsFromObjectId fails.
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        JpaOAuthConsumerStore result = new JpaOAuthConsumerStore();
        if (clear) {
            result.pcClearFields();
        }
        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        JpaOAuthConsumerStore result = new JpaOAuthConsumerStore();
        if (clear) {
            result.pcClearFields();
        }
        result.pcStateManager = sm;
        return result;
    }

    // Must equal the length of pcFieldNames, here 8.
    protected static int pcGetManagedFieldCount() {
        return 8;
    }

    // Pulls a fresh value from the attached StateManager into the field at the given absolute
    // index; for example, index 3 sets entityId through replaceObjectField with a cast to Long. A
    // negative index or one above 7 throws IllegalArgumentException, and a StateManager must be
    // attached.
    public void pcReplaceField(int index) {
        index -= pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        }
        switch (index) {
            case 0:
                callbackUrl = pcStateManager.replaceStringField(this, index + pcInheritedFieldCount);
                return;
            case 1:
                consumerKey = pcStateManager.replaceStringField(this, index + pcInheritedFieldCount);
                return;
            case 2:
                consumerSecret = pcStateManager.replaceStringField(this, index + pcInheritedFieldCount);
                return;
            case 3:
                entityId = (Long) pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
                return;
            case 4:
                gadgetUri = pcStateManager.replaceStringField(this, index + pcInheritedFieldCount);
                return;
            case 5:
                keyName = pcStateManager.replaceStringField(this, index + pcInheritedFieldCount);
                return;
            case 6:
                keyType = (OAuthConsumerStore.KeyType) pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
                return;
            case 7:
                serviceName = pcStateManager.replaceStringField(this, index + pcInheritedFieldCount);
                return;
        }
        throw new IllegalArgumentException();
    }

    // Indexes are applied in array order, so an invalid index throws only after the earlier ones
    // have already been replaced.
    public void pcReplaceFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            pcReplaceField(indices[i]);
        }
    }

    // The reverse of pcReplaceField: hands the current raw field value to the StateManager,
    // without an access notification.
    public void pcProvideField(int index) {
        index -= pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        }
        switch (index) {
            case 0:
                pcStateManager.providedStringField(this, index + pcInheritedFieldCount, callbackUrl);
                return;
            case 1:
                pcStateManager.providedStringField(this, index + pcInheritedFieldCount, consumerKey);
                return;
            case 2:
                pcStateManager.providedStringField(this, index + pcInheritedFieldCount, consumerSecret);
                return;
            case 3:
                pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, entityId);
                return;
            case 4:
                pcStateManager.providedStringField(this, index + pcInheritedFieldCount, gadgetUri);
                return;
            case 5:
                pcStateManager.providedStringField(this, index + pcInheritedFieldCount, keyName);
                return;
            case 6:
                pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, keyType);
                return;
            case 7:
                pcStateManager.providedStringField(this, index + pcInheritedFieldCount, serviceName);
                return;
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            pcProvideField(indices[i]);
        }
    }

    // Copies the raw field from other with no StateManager notification, using the same index
    // mapping and range checks as pcReplaceField.
    protected void pcCopyField(JpaOAuthConsumerStore other, int index) {
        index -= pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        }
        switch (index) {
            case 0:
                callbackUrl = other.callbackUrl;
                return;
            case 1:
                consumerKey = other.consumerKey;
                return;
            case 2:
                consumerSecret = other.consumerSecret;
                return;
            case 3:
                entityId = other.entityId;
                return;
            case 4:
                gadgetUri = other.gadgetUri;
                return;
            case 5:
                keyName = other.keyName;
                return;
            case 6:
                keyType = other.keyType;
                return;
            case 7:
                serviceName = other.serviceName;
                return;
        }
        throw new IllegalArgumentException();
    }

    // Both instances must share the same non-null StateManager: a different one throws
    // IllegalArgumentException, and none at all throws IllegalStateException, both before any
    // field is copied.
    public void pcCopyFields(Object obj, int[] indices) {
        JpaOAuthConsumerStore other = (JpaOAuthConsumerStore) obj;
        if (other.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < indices.length; i++) {
            pcCopyField(other, indices[i]);
        }
    }

    // Like the other status queries below, this answers from the StateManager when attached and
    // returns a fixed null or false otherwise.
    public Object pcGetGenericContext() {
        if (pcStateManager == null) {
            return null;
        } else {
            return pcStateManager.getGenericContext();
        }
    }

    public Object pcFetchObjectId() {
        if (pcStateManager == null) {
            return null;
        } else {
            return pcStateManager.fetchObjectId();
        }
    }

    public boolean pcIsDeleted() {
        if (pcStateManager == null) {
            return false;
        } else {
            return pcStateManager.isDeleted();
        }

    }

    // Runs the redefinition dirty check before asking isDirty, so changes the StateManager has not
    // yet noticed are detected first.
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
        } else {
            return pcStateManager.isNew();
        }
    }

    public boolean pcIsPersistent() {
        if (pcStateManager == null) {
            return false;
        } else {
            return pcStateManager.isPersistent();
        }
    }

    public boolean pcIsTransactional() {
        if (pcStateManager == null) {
            return false;
        } else {
            return pcStateManager.isTransactional();
        }
    }

    public boolean pcSerializing() {
        if (pcStateManager == null) {
            return false;
        } else {
            return pcStateManager.serializing();
        }
    }

    // Marking a field dirty on an unmanaged instance does nothing.
    public void pcDirty(String field) {
        if (pcStateManager == null) {
            return;
        } else {
            pcStateManager.dirty(field);
        }
    }

    public StateManager pcGetStateManager() {
        return pcStateManager;
    }

    public Object pcGetVersion() {
        if (pcStateManager == null) {
            return null;
        } else {
            return pcStateManager.getVersion();
        }
    }
    // Transient, so the StateManager link is not serialized with the entity.
    protected transient StateManager pcStateManager;

    // An attached StateManager decides what replaces it; sm is stored directly only when none is
    // attached.
    public void pcReplaceStateManager(StateManager sm)
            throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager = sm;
        }
    }

    public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    // Hands the id to the consumer at absolute index 3, the entityId slot.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
        LongId id = (LongId) oid;
        fc.storeObjectField(pcInheritedFieldCount + 3, new Long(id.getId()));
    }

    // Sets entityId directly from the LongId, bypassing the StateManager; pcNewInstance relies on
    // this to seed the key.
    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        LongId id = (LongId) oid;
        entityId = new Long(id.getId());
    }

    // Builds the object id from its string form, while the overload below builds it from the
    // current entityId, which may be null.
    public Object pcNewObjectIdInstance(Object o) {
        return new LongId((jpaOAuthConsumerStoreClass == null) ? (jpaOAuthConsumerStoreClass = loadClass("org.apache.rave.portal.model.JpaOAuthConsumerStore")) : jpaOAuthConsumerStoreClass, (String) o);
    }

    public Object pcNewObjectIdInstance() {
        return new LongId((jpaOAuthConsumerStoreClass == null) ? (jpaOAuthConsumerStoreClass = loadClass("org.apache.rave.portal.model.JpaOAuthConsumerStore")) : jpaOAuthConsumerStoreClass, entityId);
    }

    // Accessor pattern shared by every getter: unmanaged instances read the field directly, while
    // managed ones first report the absolute index to accessingField so the StateManager can load
    // the value.
    private static final String pcGetcallbackUrl(JpaOAuthConsumerStore obj) {
        if (obj.pcStateManager == null) {
            return obj.callbackUrl;
        }
        obj.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return obj.callbackUrl;
    }

    // Setter pattern shared by every field: when managed, the field is not assigned here; the old
    // and new values go to the StateManager with SET_USER, leaving the StateManager to update the
    // field.
    private static final void pcSetcallbackUrl(JpaOAuthConsumerStore obj, String value) {
        if (obj.pcStateManager == null) {
            obj.callbackUrl = value;
            return;
        }
        obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 0, obj.callbackUrl, value, StateManager.SET_USER);
    }

    private static final String pcGetconsumerKey(JpaOAuthConsumerStore obj) {
        if (obj.pcStateManager == null) {
            return obj.consumerKey;
        }
        obj.pcStateManager.accessingField(pcInheritedFieldCount + 1);
        return obj.consumerKey;
    }

    private static final void pcSetconsumerKey(JpaOAuthConsumerStore obj, String value) {
        if (obj.pcStateManager == null) {
            obj.consumerKey = value;
            return;
        }
        obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 1, obj.consumerKey, value, StateManager.SET_USER);
    }

    private static final String pcGetconsumerSecret(JpaOAuthConsumerStore obj) {
        if (obj.pcStateManager == null) {
            return obj.consumerSecret;
        }
        obj.pcStateManager.accessingField(pcInheritedFieldCount + 2);
        return obj.consumerSecret;
    }

    private static final void pcSetconsumerSecret(JpaOAuthConsumerStore obj, String value) {
        if (obj.pcStateManager == null) {
            obj.consumerSecret = value;
            return;
        }
        obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 2, obj.consumerSecret, value, StateManager.SET_USER);
    }

    // Index 3; equals, hashCode and toString all read the id through here.
    private static final Long pcGetentityId(JpaOAuthConsumerStore obj) {
        if (obj.pcStateManager == null) {
            return obj.entityId;
        }
        obj.pcStateManager.accessingField(pcInheritedFieldCount + 3);
        return obj.entityId;
    }

    private static final void pcSetentityId(JpaOAuthConsumerStore obj, Long value) {
        if (obj.pcStateManager == null) {
            obj.entityId = value;
            return;
        }
        obj.pcStateManager.settingObjectField(obj, pcInheritedFieldCount + 3, obj.entityId, value, StateManager.SET_USER);
    }

    private static final String pcGetgadgetUri(JpaOAuthConsumerStore obj) {
        if (obj.pcStateManager == null) {
            return obj.gadgetUri;
        }
        obj.pcStateManager.accessingField(pcInheritedFieldCount + 4);
        return obj.gadgetUri;
    }

    private static final void pcSetgadgetUri(JpaOAuthConsumerStore obj, String value) {
        if (obj.pcStateManager == null) {
            obj.gadgetUri = value;
            return;
        }
        obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 4, obj.gadgetUri, value, StateManager.SET_USER);
    }

    private static final String pcGetkeyName(JpaOAuthConsumerStore obj) {
        if (obj.pcStateManager == null) {
            return obj.keyName;
        }
        obj.pcStateManager.accessingField(pcInheritedFieldCount + 5);
        return obj.keyName;
    }

    private static final void pcSetkeyName(JpaOAuthConsumerStore obj, String value) {
        if (obj.pcStateManager == null) {
            obj.keyName = value;
            return;
        }
        obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 5, obj.keyName, value, StateManager.SET_USER);
    }

    private static final OAuthConsumerStore.KeyType pcGetkeyType(JpaOAuthConsumerStore obj) {
        if (obj.pcStateManager == null) {
            return obj.keyType;
        }
        obj.pcStateManager.accessingField(pcInheritedFieldCount + 6);
        return obj.keyType;
    }

    // KeyType is an enum, so changes go through settingObjectField rather than settingStringField.
    private static final void pcSetkeyType(JpaOAuthConsumerStore obj, OAuthConsumerStore.KeyType value) {
        if (obj.pcStateManager == null) {
            obj.keyType = value;
            return;
        }
        obj.pcStateManager.settingObjectField(obj, pcInheritedFieldCount + 6, obj.keyType, value, StateManager.SET_USER);
    }

    private static final String pcGetserviceName(JpaOAuthConsumerStore obj) {
        if (obj.pcStateManager == null) {
            return obj.serviceName;
        }
        obj.pcStateManager.accessingField(pcInheritedFieldCount + 7);
        return obj.serviceName;
    }

    private static final void pcSetserviceName(JpaOAuthConsumerStore obj, String value) {
        if (obj.pcStateManager == null) {
            obj.serviceName = value;
            return;
        }
        obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 7, obj.serviceName, value, StateManager.SET_USER);
    }

    // A managed instance takes the StateManager's answer. Unmanaged, a detached state other than
    // DESERIALIZED, or a non-null entityId, counts as detached, so a new instance given setId("5")
    // reports TRUE; otherwise the result is null, meaning unknown.
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            if (pcStateManager.isDetached()) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        }
        if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        // The field is read directly, since no StateManager is attached on this path.
        if (entityId != null) {
            return Boolean.TRUE;
        }
        if (!pcisDetachedStateDefinitive()) {
            return null;
        } else {
            return Boolean.FALSE;
        }
    }

    // Always false, so pcIsDetached returns null rather than FALSE when nothing else decides the
    // case.
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }
    // Transient detached-state marker, read and written only through the two methods below.
    private transient Object pcDetachedState;

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object state) {
        pcDetachedState = state;
    }
}
