/*
 * Maps one stored OAuth token record (access token, secret, session handle, expiry, and the user,
 * app URL, module, service and token name it belongs to) to table oauth_token_info, and defines
 * one named query that finds a record by all five of those key values. The public getters and
 * setters do not touch the fields themselves; each goes through a static pc accessor pair that
 * reads or writes the field directly while no OpenJPA StateManager is attached and otherwise
 * reports the access to the manager. The persistence provider drives the rest through
 * PersistenceCapable: it builds instances with pcNewInstance, pushes values in with pcReplaceField
 * and pulls them out with pcProvideField, all keyed by fixed field indices in alphabetical field
 * order. Equality and hashing rest on entityId alone, and class loading registers the field
 * metadata with PCRegistry.
 */
package org.apache.rave.portal.model;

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
import org.apache.rave.model.OAuthTokenInfo;
import org.apache.rave.persistence.BasicEntity;

/**
 * The named query binds five parameters, and a caller must set every one of them because each
 * condition is an equality joined by AND; a parameter left unset or null does not match rows by
 * wildcard.
 */
@Entity
@Table(name = "oauth_token_info")
@NamedQueries({@NamedQuery(
    name = JpaOAuthTokenInfo.FIND_OAUTH_TOKEN_INFO,
    query = "SELECT ti FROM JpaOAuthTokenInfo ti WHERE ti.userId = :"
        + JpaOAuthTokenInfo.USER_ID_PARAM + " AND ti.appUrl = :" + JpaOAuthTokenInfo.APP_URL_PARAM
        + " AND ti.moduleId = :" + JpaOAuthTokenInfo.MODULE_ID_PARAM
        + " AND ti.tokenName = :" + JpaOAuthTokenInfo.TOKEN_NAME_PARAM
        + " AND ti.serviceName = :" + JpaOAuthTokenInfo.SERVICE_NAME_PARAM)
})
public class JpaOAuthTokenInfo implements BasicEntity, OAuthTokenInfo, PersistenceCapable {
  // Callers pass this name to the entity manager's named-query lookup, and pass the *_PARAM
  // constants below as parameter names so they stay in step with the JPQL text built above.
  public static final String FIND_OAUTH_TOKEN_INFO = "OAuthTokenInfo.findOAuthTokenInfo";
  public static final String USER_ID_PARAM = "userIdParam";
  public static final String APP_URL_PARAM = "appUrlParam";
  public static final String MODULE_ID_PARAM = "moduleIdParam";
  public static final String TOKEN_NAME_PARAM = "tokenNameParam";
  public static final String SERVICE_NAME_PARAM = "serviceNameParam";

  // With these two constants hashCode yields 67 * 7 + id hash, so a null id gives 469 and an id of
  // 5 gives 474.
  private static final int HASH_START = 7;
  private static final int HASH_INCREASE = 67;

  // Ids come from the RAVE_SHINDIG_SEQUENCES row whose SEQ_NAME is token_info; allocationSize 1
  // makes each insert take exactly one value from that row, starting at 1.
  @Id
  @GeneratedValue(strategy = GenerationType.TABLE, generator = "tokenInfoIdGenerator")
  @TableGenerator(name = "tokenInfoIdGenerator",
      table = "RAVE_SHINDIG_SEQUENCES",
      pkColumnName = "SEQ_NAME",
      valueColumnName = "SEQ_COUNT",
      pkColumnValue = "token_info",
      allocationSize = 1,
      initialValue = 1)
  @Column(name = "entity_id")
  private Long entityId;

  @Column(name = "access_token")
  private String accessToken;

  @Column(name = "token_secret")
  private String tokenSecret;

  @Column(name = "session_handle")
  private String sessionHandle;

  //token expiration in milliseconds
  @Column(name = "token_expire_millis")
  private long tokenExpireMillis;

  @Column(name = "app_url")
  private String appUrl;

  @Column(name = "module_id")
  private String moduleId;

  @Column(name = "service_name")
  private String serviceName;

  @Column(name = "token_name")
  private String tokenName;

  @Column(name = "user_id")
  private String userId;

  // Null before the entity has an id.
  @Override
  public String getId() {
    // The id is rendered as a plain decimal string, so entityId 42 comes back as "42".
    return this.getEntityId() == null ? null : this.getEntityId().toString();
  }

  public void setId(String id) {
    // Long.parseLong throws NumberFormatException for any non-numeric text, so only strings
    // produced by getId or other decimal digits round-trip.
    setEntityId(id == null ? null : Long.parseLong(id));
  }

  @Override
  public Long getEntityId() {
    // Reads through pcGetentityId rather than the field so an attached StateManager is told of the
    // access first.
    return pcGetentityId(this);
  }

  @Override
  public void setEntityId(Long id) {
    // Writes through pcSetentityId so an attached StateManager can record the change instead of
    // the field being overwritten behind its back.
    pcSetentityId(this, id);
  }

  @Override
  public String getAccessToken() {
    // Each getter below follows the same pattern, delegating to the matching static pc accessor so
    // managed instances report every read.
    return pcGetaccessToken(this);
  }

  public void setAccessToken(String accessToken) {
    // Each setter below likewise delegates to its pc mutator, which is what lets the provider
    // notice changes and flush them.
    pcSetaccessToken(this, accessToken);
  }

  @Override
  public String getTokenSecret() {
    return pcGettokenSecret(this);
  }

  public void setTokenSecret(String tokenSecret) {
    pcSettokenSecret(this, tokenSecret);
  }

  @Override
  public String getSessionHandle() {
    return pcGetsessionHandle(this);
  }

  public void setSessionHandle(String sessionHandle) {
    pcSetsessionHandle(this, sessionHandle);
  }

  @Override
  public long getTokenExpireMillis() {
    // The expiry is a primitive long, so an unset value reads as 0 rather than null.
    return pcGettokenExpireMillis(this);
  }

  public void setTokenExpireMillis(long tokenExpireMillis) {
    pcSettokenExpireMillis(this, tokenExpireMillis);
  }

  @Override
  public String getAppUrl() {
    return pcGetappUrl(this);
  }

  public void setAppUrl(String appUrl) {
    pcSetappUrl(this, appUrl);
  }

  @Override
  public String getModuleId() {
    return pcGetmoduleId(this);
  }

  public void setModuleId(String moduleId) {
    pcSetmoduleId(this, moduleId);
  }

  @Override
  public String getServiceName() {
    return pcGetserviceName(this);
  }

  public void setServiceName(String serviceName) {
    pcSetserviceName(this, serviceName);
  }

  @Override
  public String getTokenName() {
    return pcGettokenName(this);
  }

  public void setTokenName(String tokenName) {
    pcSettokenName(this, tokenName);
  }

  @Override
  public String getUserId() {
    return pcGetuserId(this);
  }

  public void setUserId(String userId) {
    pcSetuserId(this, userId);
  }

  @Override
  public boolean equals(Object obj) {
    // A null argument is never equal, which also keeps the getClass call below from failing.
    if (obj == null) {
      return false;
    }
    // Exact class comparison means a subclass instance never equals a JpaOAuthTokenInfo even with
    // the same id.
    if (this.getClass() != obj.getClass()) {
      return false;
    }
    JpaOAuthTokenInfo other = (JpaOAuthTokenInfo) obj;
    // The == test covers the case where both ids are null, so two unsaved instances compare equal;
    // otherwise Long.equals compares values, since two Long objects holding the same number need
    // not be the same reference.
    if (!(pcGetentityId(this) == pcGetentityId(other)
        || (pcGetentityId(this) != null
          && pcGetentityId(this).equals(pcGetentityId(other))))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hash = HASH_START;
    // Only entityId feeds the hash, matching equals so that equal instances share a hash code.
    hash = HASH_INCREASE * hash + (pcGetentityId(this) != null ? pcGetentityId(this)
        .hashCode() : 0);
    return hash;
  }

  @Override
  public String toString() {
    // Every value is read through the pc accessors, so on a managed instance each field read is
    // reported to the StateManager just as a getter call would be.
    return "OAuthTokenInfo{" +
        "entityId=" + pcGetentityId(this) +
        ", accessToken='" + pcGetaccessToken(this) + '\'' +
        ", tokenSecret='" + pcGettokenSecret(this) + '\'' +
        ", sessionHandle='" + pcGetsessionHandle(this) + '\'' +
        ", tokenExpireMillis=" + pcGettokenExpireMillis(this) +
        ", appUrl='" + pcGetappUrl(this) + '\'' +
        ", moduleId='" + pcGetmoduleId(this) + '\'' +
        ", serviceName='" + pcGetserviceName(this) + '\'' +
        ", tokenName='" + pcGettokenName(this) + '\'' +
        ", userId='" + pcGetuserId(this) + '\'' +
        '}';
  }
  
  // OpenJPA persistence-capable contract
  public  int pcGetEnhancementContractVersion() {return 1468245;}
  // Turns a checked ClassNotFoundException into NoClassDefFoundError so the lazy class lookups in
  // field initializers and static setup need no try blocks.
  static Class loadClass(String className) { try { return Class.forName(className);} catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); } }
    // Resets every managed field to its Java default; pcNewInstance calls this when asked for a
    // cleared instance so no constructor-set values leak into a fresh object.
    protected void pcClearFields() { this.accessToken = null; this.appUrl =  null; this.entityId = null; this.moduleId = null; this.serviceName = null; this.sessionHandle = null; this.tokenExpireMillis =  0; this.tokenName = null; this.tokenSecret = null; this.userId = null; }
    // Creates a new instance bound to the given StateManager and copies the key out of the object
    // id, which must be a LongId; any other id type fails the cast in pcCopyKeyFieldsFromObjectId.
    public  PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) { JpaOAuthTokenInfo result = new JpaOAuthTokenInfo(); if (clear) { result.pcClearFields(); }  result.pcStateManager = sm; result.pcCopyKeyFieldsFromObjectId(oid); return result; }
    // Same as the overload above but leaves entityId unset, for cases where the id is not yet
    // known.
    public  PersistenceCapable pcNewInstance(StateManager sm, boolean clear) { JpaOAuthTokenInfo result = new JpaOAuthTokenInfo(); if (clear) { result.pcClearFields(); }  result.pcStateManager = sm; return result; }
    // Ten managed fields, matching the ten cases in the index switches and the ten entries in
    // pcFieldNames.
    protected static int pcGetManagedFieldCount() { return   10; }
    // The index is absolute and is first made relative by subtracting pcInheritedFieldCount; the
    // relative order is alphabetical, so for example 2 is entityId and 6 is tokenExpireMillis, and
    // anything outside 0 to 9 throws IllegalArgumentException.
    public  void pcReplaceField(int index) { int i = index - pcInheritedFieldCount; if (i < 0) throw new IllegalArgumentException(); switch (i) { case   0: this.accessToken = pcStateManager.replaceStringField(this, index); return;case   1: this.appUrl = pcStateManager.replaceStringField(this, index); return;case   2: this.entityId = (Long) pcStateManager.replaceObjectField(this, index); return;case   3: this.moduleId = pcStateManager.replaceStringField(this, index); return;case   4: this.serviceName = pcStateManager.replaceStringField(this, index); return;case   5: this.sessionHandle = pcStateManager.replaceStringField(this, index); return;case   6: this.tokenExpireMillis = pcStateManager.replaceLongField(this, index); return;case   7: this.tokenName = pcStateManager.replaceStringField(this, index); return;case   8: this.tokenSecret = pcStateManager.replaceStringField(this, index); return;case   9: this.userId = pcStateManager.replaceStringField(this, index); return;default: throw new IllegalArgumentException();} }
    // Applies pcReplaceField to each index in turn, so an out-of-range index stops the loop
    // partway with earlier fields already replaced.
    public  void pcReplaceFields(int[] indices) { for (int i=0; i<indices.length; i++) { pcReplaceField(indices[i]); } }
    // The reverse of pcReplaceField: hands the current value at the given index to the
    // StateManager using the typed callback for String, Long object or primitive long.
    public  void pcProvideField(int index) { int i = index - pcInheritedFieldCount; if (i < 0) throw new IllegalArgumentException(); switch (i) { case   0: pcStateManager.providedStringField(this, index, this.accessToken); return;case   1: pcStateManager.providedStringField(this, index, this.appUrl); return;case   2: pcStateManager.providedObjectField(this, index, this.entityId); return;case   3: pcStateManager.providedStringField(this, index, this.moduleId); return;case   4: pcStateManager.providedStringField(this, index, this.serviceName); return;case   5: pcStateManager.providedStringField(this, index, this.sessionHandle); return;case   6: pcStateManager.providedLongField(this, index, this.tokenExpireMillis); return;case   7: pcStateManager.providedStringField(this, index, this.tokenName); return;case   8: pcStateManager.providedStringField(this, index, this.tokenSecret); return;case   9: pcStateManager.providedStringField(this, index, this.userId); return;default: throw new IllegalArgumentException();} }
    public  void pcProvideFields(int[] indices) { for (int i=0; i<indices.length; i++) { pcProvideField(indices[i]); } }
    // Copies raw fields without any StateManager notification, so it is only reached through
    // pcCopyFields, which checks the manager first.
    protected void pcCopyField(JpaOAuthTokenInfo obj, int index) { int i = index - pcInheritedFieldCount; if (i < 0) throw new IllegalArgumentException(); switch (i) { case   0: this.accessToken = obj.accessToken; return;case   1: this.appUrl = obj.appUrl; return;case   2: this.entityId = obj.entityId; return;case   3: this.moduleId = obj.moduleId; return;case   4: this.serviceName = obj.serviceName; return;case   5: this.sessionHandle = obj.sessionHandle; return;case   6: this.tokenExpireMillis = obj.tokenExpireMillis; return;case   7: this.tokenName = obj.tokenName; return;case   8: this.tokenSecret = obj.tokenSecret; return;case   9: this.userId = obj.userId; return;default: throw new IllegalArgumentException();} }
    // Both instances must share one non-null StateManager; a mismatch throws
    // IllegalArgumentException before the null check, and a shared null throws
    // IllegalStateException.
    public  void pcCopyFields(Object fromObj, int[] indices) { JpaOAuthTokenInfo other = (JpaOAuthTokenInfo) fromObj; if (other.pcStateManager != this.pcStateManager) throw new IllegalArgumentException(); if (this.pcStateManager == null) throw new IllegalStateException(); for (int i=0; i<indices.length; i++) { pcCopyField(other, indices[i]); } }
    // This and the status queries below report a neutral answer (null or false) for an unmanaged
    // instance instead of failing.
    public  Object pcGetGenericContext() { return (this.pcStateManager == null) ? null : this.pcStateManager.getGenericContext(); }
    public  Object pcFetchObjectId() { return (pcStateManager == null) ? null : pcStateManager.fetchObjectId(); }
    public  boolean pcIsDeleted() { return (pcStateManager == null) ? false : pcStateManager.isDeleted(); }
    // RedefinitionHelper.dirtyCheck runs before asking isDirty so the manager can detect changes
    // made before the question is asked.
    public  boolean pcIsDirty() { if (this.pcStateManager == null) return false; RedefinitionHelper.dirtyCheck(this.pcStateManager); return this.pcStateManager.isDirty(); }
    public  boolean pcIsNew() { return (pcStateManager == null) ? false : pcStateManager.isNew(); }
    public  boolean pcIsPersistent() { return (pcStateManager == null) ? false : pcStateManager.isPersistent(); }
    public  boolean pcIsTransactional() { return (pcStateManager == null) ? false : pcStateManager.isTransactional(); }
    public  boolean pcSerializing() { return (pcStateManager == null) ? false : pcStateManager.serializing(); }
    // Marks a field dirty by name; on an unmanaged instance the call is silently ignored.
    public  void pcDirty(String fieldName) { if (pcStateManager == null) return; pcStateManager.dirty(fieldName); }
    public  StateManager pcGetStateManager() { return pcStateManager; }
    public  Object pcGetVersion() { return (pcStateManager == null) ? null : pcStateManager.getVersion(); }
    // An existing manager decides what replaces it, via its own replaceStateManager, while an
    // unmanaged instance simply adopts the new one.
    public  void pcReplaceStateManager(StateManager sm)
                throws SecurityException {
            if (this.pcStateManager != null) {
                    this.pcStateManager =
                            this.pcStateManager.replaceStateManager(sm);
                    return;
            }
            this.pcStateManager = sm;
    }
    public  void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
            throw new InternalException();
    }
    public  void pcCopyKeyFieldsToObjectId(Object oid) { throw new InternalException(); }
    // Pushes the id into the consumer at entityId's absolute index, relative slot 2 plus
    // pcInheritedFieldCount, so it lines up with pcReplaceField's numbering.
    public  void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) { LongId o = (LongId) oid; consumer.storeObjectField(  2 + pcInheritedFieldCount, Long.valueOf(o.getId())); }
    // Sets the field directly with no StateManager notification, which is why pcNewInstance uses
    // it right after wiring the manager.
    public  void pcCopyKeyFieldsFromObjectId(Object oid) { LongId o = (LongId) oid; this.entityId = Long.valueOf(o.getId()); }
    // Builds a LongId from a string form of the id; entityClass is loaded once and cached in the
    // static field.
    public  Object pcNewObjectIdInstance(Object oid) { return new LongId((entityClass == null) ? (entityClass = loadClass("org.apache.rave.portal.model.JpaOAuthTokenInfo")) : entityClass, (String) oid); }
    // Builds a LongId from the current entityId, read directly rather than through the accessor.
    public  Object pcNewObjectIdInstance() { return new LongId((entityClass == null) ? (entityClass = loadClass("org.apache.rave.portal.model.JpaOAuthTokenInfo")) : entityClass, this.entityId); }
    // The read accessors share one shape: an unmanaged instance returns the field as is, while a
    // managed one first calls accessingField with the absolute index, which gives the StateManager
    // the chance to load a value not yet fetched.
    private static final  String pcGetaccessToken(JpaOAuthTokenInfo obj) {
            if (obj.pcStateManager == null) {
                    return obj.accessToken;
            }
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 0);
            return obj.accessToken;
    }

    // The write accessors share one shape: an unmanaged instance assigns the field, while a
    // managed one passes the old and new values to the StateManager with SET_USER.
    private static final  void pcSetaccessToken(JpaOAuthTokenInfo obj, String value) {
            if (obj.pcStateManager == null) {
                    obj.accessToken = value;
                    return;
            }
            // In the managed branch this method never assigns accessToken itself; the field
            // changes only if the StateManager writes it back.
            obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 0, obj.accessToken, value, StateManager.SET_USER);
    }

    private static final  String pcGetappUrl(JpaOAuthTokenInfo obj) {
            if (obj.pcStateManager == null) {
                    return obj.appUrl;
            }
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 1);
            return obj.appUrl;
    }

    private static final  void pcSetappUrl(JpaOAuthTokenInfo obj, String value) {
            if (obj.pcStateManager == null) {
                    obj.appUrl = value;
                    return;
            }
            obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 1, obj.appUrl, value, StateManager.SET_USER);
    }

    // Used by equals, hashCode and toString, so with a manager attached even comparisons count as
    // field access.
    private static final  Long pcGetentityId(JpaOAuthTokenInfo obj) {
            if (obj.pcStateManager == null) {
                    return obj.entityId;
            }
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 2);
            return obj.entityId;
    }

    // The managed branch passes the id through settingObjectField because entityId is a Long
    // object, unlike the String fields around it.
    private static final  void pcSetentityId(JpaOAuthTokenInfo obj, Long value) {
            if (obj.pcStateManager == null) {
                    obj.entityId = value;
                    return;
            }
            obj.pcStateManager.settingObjectField(obj, pcInheritedFieldCount + 2, obj.entityId, value, StateManager.SET_USER);
    }

    private static final  String pcGetmoduleId(JpaOAuthTokenInfo obj) {
            if (obj.pcStateManager == null) {
                    return obj.moduleId;
            }
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 3);
            return obj.moduleId;
    }

    private static final  void pcSetmoduleId(JpaOAuthTokenInfo obj, String value) {
            if (obj.pcStateManager == null) {
                    obj.moduleId = value;
                    return;
            }
            obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 3, obj.moduleId, value, StateManager.SET_USER);
    }

    private static final  String pcGetserviceName(JpaOAuthTokenInfo obj) {
            if (obj.pcStateManager == null) {
                    return obj.serviceName;
            }
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 4);
            return obj.serviceName;
    }

    private static final  void pcSetserviceName(JpaOAuthTokenInfo obj, String value) {
            if (obj.pcStateManager == null) {
                    obj.serviceName = value;
                    return;
            }
            obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 4, obj.serviceName, value, StateManager.SET_USER);
    }

    private static final  String pcGetsessionHandle(JpaOAuthTokenInfo obj) {
            if (obj.pcStateManager == null) {
                    return obj.sessionHandle;
            }
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 5);
            return obj.sessionHandle;
    }

    private static final  void pcSetsessionHandle(JpaOAuthTokenInfo obj, String value) {
            if (obj.pcStateManager == null) {
                    obj.sessionHandle = value;
                    return;
            }
            obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 5, obj.sessionHandle, value, StateManager.SET_USER);
    }

    // Returns the primitive value, so an instance whose expiry was never set yields 0.
    private static final  long pcGettokenExpireMillis(JpaOAuthTokenInfo obj) {
            if (obj.pcStateManager == null) {
                    return obj.tokenExpireMillis;
            }
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 6);
            return obj.tokenExpireMillis;
    }

    // Uses settingLongField because tokenExpireMillis is a primitive long.
    private static final  void pcSettokenExpireMillis(JpaOAuthTokenInfo obj, long value) {
            if (obj.pcStateManager == null) {
                    obj.tokenExpireMillis = value;
                    return;
            }
            obj.pcStateManager.settingLongField(obj, pcInheritedFieldCount + 6, obj.tokenExpireMillis, value, StateManager.SET_USER);
    }

    private static final  String pcGettokenName(JpaOAuthTokenInfo obj) {
            if (obj.pcStateManager == null) {
                    return obj.tokenName;
            }
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 7);
            return obj.tokenName;
    }

    private static final  void pcSettokenName(JpaOAuthTokenInfo obj, String value) {
            if (obj.pcStateManager == null) {
                    obj.tokenName = value;
                    return;
            }
            obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 7, obj.tokenName, value, StateManager.SET_USER);
    }

    private static final  String pcGettokenSecret(JpaOAuthTokenInfo obj) {
            if (obj.pcStateManager == null) {
                    return obj.tokenSecret;
            }
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 8);
            return obj.tokenSecret;
    }

    private static final  void pcSettokenSecret(JpaOAuthTokenInfo obj, String value) {
            if (obj.pcStateManager == null) {
                    obj.tokenSecret = value;
                    return;
            }
            obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 8, obj.tokenSecret, value, StateManager.SET_USER);
    }

    private static final  String pcGetuserId(JpaOAuthTokenInfo obj) {
            if (obj.pcStateManager == null) {
                    return obj.userId;
            }
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 9);
            return obj.userId;
    }

    private static final  void pcSetuserId(JpaOAuthTokenInfo obj, String value) {
            if (obj.pcStateManager == null) {
                    obj.userId = value;
                    return;
            }
            obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 9, obj.userId, value, StateManager.SET_USER);
    }

    // When managed, the StateManager decides; otherwise a stored detached state other than
    // DESERIALIZED, or any non-null entityId, counts as detached, so an unmanaged object with id 7
    // reports TRUE while one with no id and no detached state reports null, meaning unknown.
    public Boolean pcIsDetached() { if (pcStateManager != null) { if (pcStateManager.isDetached()) return Boolean.TRUE; else return Boolean.FALSE; } if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) return Boolean.TRUE; if ((this.entityId != null)) return Boolean.TRUE; return (!(this.pcisDetachedStateDefinitive()) ?  null : Boolean.FALSE);}
     // Returning false makes pcIsDetached answer null rather than FALSE when none of its checks
     // decide.
     private boolean pcisDetachedStateDefinitive() { return false;}
    public Object pcGetDetachedState () { return pcDetachedState; }
    public void pcSetDetachedState (Object state) { this.pcDetachedState = state; }
    // Static setup registers with PCRegistry the ten field names, their types (String, Long, or
    // primitive long via Long.TYPE for tokenExpireMillis), flags, the absent superclass and a
    // prototype instance; these arrays must stay in the same order as the switch cases above.
    private static int pcInheritedFieldCount; private static String[] pcFieldNames; private static Class[] pcFieldTypes; private static byte[] pcFieldFlags; private static Class pcPCSuperclass; static Class stringClass; static Class longClass;  private   static  void __pcStaticInit() { pcFieldNames = new String[] {"accessToken", "appUrl", "entityId", "moduleId", "serviceName", "sessionHandle", "tokenExpireMillis", "tokenName", "tokenSecret", "userId"}; pcFieldTypes = new Class[] {(stringClass == null) ? (stringClass = loadClass("java.lang.String")): stringClass, (stringClass == null) ? (stringClass = loadClass("java.lang.String")): stringClass, (longClass == null) ? (longClass = loadClass("java.lang.Long")): longClass, (stringClass == null) ? (stringClass = loadClass("java.lang.String")): stringClass, (stringClass == null) ? (stringClass = loadClass("java.lang.String")): stringClass, (stringClass == null) ? (stringClass = loadClass("java.lang.String")): stringClass, Long.TYPE, (stringClass == null) ? (stringClass = loadClass("java.lang.String")): stringClass, (stringClass == null) ? (stringClass = loadClass("java.lang.String")): stringClass, (stringClass == null) ? (stringClass = loadClass("java.lang.String")): stringClass}; pcFieldFlags = new byte[] {26, 26, 26, 26, 26, 26, 26, 26, 26, 26}; PCRegistry.register((entityClass == null) ? (entityClass = loadClass("org.apache.rave.portal.model.JpaOAuthTokenInfo")) : entityClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "JpaOAuthTokenInfo", new JpaOAuthTokenInfo());} static Class entityClass;
    static { __pcStaticInit(); }
    // Transient, so the manager link is never serialized with the object; null means the instance
    // is unmanaged and every accessor takes its direct-field branch.
    protected transient StateManager pcStateManager;
    // Holds whatever detached state the provider stores through pcSetDetachedState; pcIsDetached
    // reads it when no manager is attached.
    private transient Object pcDetachedState;}
