/*
 * Holds the parts of a person's name (given, family, additional, honorific prefix and suffix, and
 * a formatted whole) as an embeddable JPA value that implements the Shindig Name interface. It
 * also implements OpenJPA's PersistenceCapable contract by hand, so a StateManager can read,
 * write, copy and track the six string fields. Each public getter and setter goes through a static
 * helper that uses the field directly when pcStateManager is null and otherwise reports the access
 * or change to the manager. Field numbers 0 to 5 follow alphabetical order, and the switch
 * statements, the metadata arrays and the managed count must all agree on it. A static block
 * registers those arrays and a prototype instance with PCRegistry when the class loads.
 */
package org.apache.rave.opensocial.model;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;

/**
 * Embeddable types have no identity of their own, so the key-field and object-id methods further
 * down do nothing or return null.
 */
@Embeddable
public class Name implements org.apache.shindig.social.opensocial.model.Name, PersistenceCapable {


    /**
     * Each of the six name parts maps to its own column with a 255-character limit and is stored
     * as part of the owning entity's row.
     */
    @Basic
    @Column(name="additional_name", length = 255)
    private String additionalName;

    @Basic
    @Column(name="family_name", length = 255)
    private String familyName;

    @Basic
    @Column(name="given_name", length = 255)
    private String givenName;

    @Basic
    @Column(name="honorific_prefix", length = 255)
    private String honorificPrefix;

    @Basic
    @Column(name="honorific_suffix", length = 255)
    private String honorificSuffix;

    @Basic
    @Column(name="formatted", length = 255)
    private String formatted;

    public Name()
    {
        //default constructor
    }

    /**
     * Assigns the field directly because a newly built object has no state manager yet, so there
     * is nothing to notify.
     */
    public Name(String formatted)
    {
        this.formatted = formatted;
    }

    /**
     * Like every public accessor here, this delegates to a static pc helper so that reads and
     * writes stay visible to the state manager when one is attached.
     */
    public String getAdditionalName() {
        return pcGetadditionalName(this);
    }

    public void setAdditionalName(String additionalName) {
        pcSetadditionalName(this, additionalName);
    }

    public String getFamilyName() {
        return pcGetfamilyName(this);
    }

    public void setFamilyName(String familyName) {
        pcSetfamilyName(this, familyName);
    }

    public String getGivenName() {
        return pcGetgivenName(this);
    }

    public void setGivenName(String givenName) {
        pcSetgivenName(this, givenName);
    }

    public String getHonorificPrefix() {
        return pcGethonorificPrefix(this);
    }

    public void setHonorificPrefix(String honorificPrefix) {
        pcSethonorificPrefix(this, honorificPrefix);
    }

    public String getHonorificSuffix() {
        return pcGethonorificSuffix(this);
    }

    public void setHonorificSuffix(String honorificSuffix) {
        pcSethonorificSuffix(this, honorificSuffix);
    }

    public String getFormatted() {
        return pcGetformatted(this);
    }

    public void setFormatted(String formatted) {
        pcSetformatted(this, formatted);
    }

    public int pcGetEnhancementContractVersion() {
      return 2;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked Error so it can be called from
     * static field initializers and the static block.
     */
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    /**
     * Nulls all six managed fields; pcNewInstance calls this when clear is true so the state
     * manager starts from empty fields.
     */
    protected void pcClearFields() {
      additionalName = null; familyName= null; formatted= null;
      givenName= null; honorificPrefix= null; honorificSuffix= null;
    }

    /**
     * Builds a fresh instance bound to sm; pcCopyKeyFieldsFromObjectId has an empty body, so oid
     * has no effect on the result.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
      Name t= new Name();
      if (clear) {
        t.pcClearFields();
      }
      t.pcStateManager = sm;
      t.pcCopyKeyFieldsFromObjectId(oid);
      return t;
    }

    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
      Name t= new Name();
      if (clear) {
        t.pcClearFields();
      }
      t.pcStateManager = sm;
      return t;
    }

    /**
     * Must equal the number of switch cases and the length of the metadata arrays, which is six.
     */
    protected static int pcGetManagedFieldCount() { return 6; }

    /**
     * Maps the absolute field number to a local index by subtracting pcInheritedFieldCount, which
     * is 0, so fieldIndex 2 selects formatted, not givenName, because numbering is alphabetical
     * rather than declaration order.
     */
    public void pcReplaceField(int fieldIndex) {
        int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                additionalName= pcStateManager.replaceStringField(this, fieldIndex);
                return;
            case 1:
                familyName= pcStateManager.replaceStringField(this, fieldIndex);
                return;
            case 2:
                formatted= pcStateManager.replaceStringField(this, fieldIndex);
                return;
            case 3:
                givenName= pcStateManager.replaceStringField(this, fieldIndex);
                return;
            case 4:
                honorificPrefix= pcStateManager.replaceStringField(this, fieldIndex);
                return;
            case 5:
                honorificSuffix= pcStateManager.replaceStringField(this, fieldIndex);
                return;
        }
        // Reached for any local index above 5, which means a field this class does not manage.
        throw new IllegalArgumentException();
    }

    public void pcReplaceFields(int[] fieldIndexes) {
        for (int i = 0; i < fieldIndexes.length; i++) {
            pcReplaceField(fieldIndexes[i]);
        }
    }

    /**
     * Hands the current value of one field to the state manager; it uses the same index mapping as
     * pcReplaceField, so fieldIndex 4 gives honorificPrefix.
     */
    public void pcProvideField(int fieldIndex) {
        int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                pcStateManager.providedStringField(this, fieldIndex, additionalName);
                return;
            case 1:
                pcStateManager.providedStringField(this, fieldIndex, familyName);
                return;
            case 2:
                pcStateManager.providedStringField(this, fieldIndex, formatted);
                return;
            case 3:
                pcStateManager.providedStringField(this, fieldIndex, givenName);
                return;
            case 4:
                pcStateManager.providedStringField(this, fieldIndex, honorificPrefix);
                return;
            case 5:
                pcStateManager.providedStringField(this, fieldIndex, honorificSuffix);
                return;
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int[] fieldIndexes) {
        for (int i = 0; i < fieldIndexes.length; i++) {
            pcProvideField(fieldIndexes[i]);
        }
    }

    /**
     * Copies the raw field from another instance without notifying any state manager; callers go
     * through pcCopyFields, which checks ownership first.
     */
    protected void pcCopyField(Name from, int fieldIndex) {
        int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0){
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                additionalName= from.additionalName;
                return;
            case 1:
                familyName= from.familyName;
                return;
            case 2:
                formatted= from.formatted;
                return;
            case 3:
                givenName= from.givenName;
                return;
            case 4:
                honorificPrefix= from.honorificPrefix;
                return;
            case 5:
                honorificSuffix= from.honorificSuffix;
                return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * The source must share this instance's state manager, and that manager must be non-null; two
     * unmanaged instances pass the first check and then fail the second with
     * IllegalStateException.
     */
    public void pcCopyFields(Object fromObject, int[] fieldIndexes) {
        Name o= (Name) fromObject;
        if (o.pcStateManager != this.pcStateManager){
            throw new IllegalArgumentException();
        }
        if (this.pcStateManager == null){
            throw new IllegalStateException();
        }
        for (int i = 0; i < fieldIndexes.length; i++) {
            pcCopyField(o, fieldIndexes[i]);
        }
    }

    /**
     * These status queries return null or false when unmanaged, so a detached or transient Name
     * reports itself as not new, not dirty and not persistent.
     */
    public Object pcGetGenericContext() {
        if (pcStateManager==null) return null;
        return pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId() {
        if (pcStateManager==null) return null;
        return pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted() {
        if (pcStateManager==null) return false;
        return pcStateManager.isDeleted();
    }

    /**
     * RedefinitionHelper.dirtyCheck runs before the flag is read so that the flag reflects any
     * field changes made so far.
     */
    public boolean pcIsDirty() {
        if (pcStateManager==null) return false;
        RedefinitionHelper.dirtyCheck(pcStateManager);
        return pcStateManager.isDirty();
    }

    public boolean pcIsNew() {
        if (pcStateManager==null) return false;
        return pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        if (pcStateManager==null) return false;
        return pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        if (pcStateManager==null) return false;
        return pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        if (pcStateManager==null) return false;
        return pcStateManager.serializing();
    }

    public void pcDirty(String fieldName) {
        if (pcStateManager==null) return;
        pcStateManager.dirty(fieldName);
    }

    public StateManager pcGetStateManager() {
        return pcStateManager;
    }

    public Object pcGetVersion() {
        if (pcStateManager==null) return null;
        return pcStateManager.getVersion();
    }

    /**
     * When a manager is already attached, the old manager decides what replaces it, and its return
     * value becomes the new one; only an unmanaged instance takes sm directly. The method is
     * synchronized so concurrent replacements cannot interleave.
     */
    public synchronized void pcReplaceStateManager(StateManager sm) throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager= pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager= sm;
        }
    }

    // Embeddable without key fields: nothing to copy
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
    }

    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid) {
    }

    /**
     * Returns null because there is no application identity class for an embeddable.
     */
    public Object pcNewObjectIdInstance() {
      return null; // non-app id
    }

    public Object pcNewObjectIdInstance(Object oid) {
      return null; // not an object id instance
    }

    /**
     * Private and final field access methods
     *
     * These methods exist to provide field get and set access to fields marked private or final
     */
    private static final String pcGetadditionalName(Name me) {
      // With a manager attached, accessingField is called before the read so the manager can load
      // the value first; the read itself is the same in both branches.
      if (me.pcStateManager == null) {
        return me.additionalName;
      }
      me.pcStateManager.accessingField(pcInheritedFieldCount + 0);
      return me.additionalName;
    }

    /**
     * When managed, the field is not assigned here; settingStringField receives the old and new
     * values together with SET_USER, and any write happens through the state manager.
     */
    private static final void pcSetadditionalName(Name me, String val) {
      if (me.pcStateManager == null) {
        me.additionalName= val;
        return;
      }
      me.pcStateManager.settingStringField(me, pcInheritedFieldCount + 0,
      me.additionalName, val, StateManager.SET_USER);
    }

    private static final String pcGetfamilyName(Name me) {
      if (me.pcStateManager == null) {
        return me.familyName;
      }
      me.pcStateManager.accessingField(pcInheritedFieldCount + 1);
      return me.familyName;
    }

    private static final void pcSetfamilyName(Name me, String val) {
      if (me.pcStateManager == null) {
        me.familyName= val;
        return;
      }
      me.pcStateManager.settingStringField(me, pcInheritedFieldCount + 1,
      me.familyName, val, StateManager.SET_USER);
    }

    private static final String pcGetformatted(Name me) {
      if (me.pcStateManager == null) {
        return me.formatted;
      }
      me.pcStateManager.accessingField(pcInheritedFieldCount + 2);
      return me.formatted;
    }

    private static final void pcSetformatted(Name me, String val) {
      if (me.pcStateManager == null) {
        me.formatted= val;
        return;
      }
      me.pcStateManager.settingStringField(me, pcInheritedFieldCount + 2,
      me.formatted, val, StateManager.SET_USER);
    }

    private static final String pcGetgivenName(Name me) {
      if (me.pcStateManager == null) {
        return me.givenName;
      }
      me.pcStateManager.accessingField(pcInheritedFieldCount + 3);
      return me.givenName;
    }

    private static final void pcSetgivenName(Name me, String val) {
      if (me.pcStateManager == null) {
        me.givenName= val;
        return;
      }
      me.pcStateManager.settingStringField(me, pcInheritedFieldCount + 3,
      me.givenName, val, StateManager.SET_USER);
    }

    private static final String pcGethonorificPrefix(Name me) {
      if (me.pcStateManager == null) {
        return me.honorificPrefix;
      }
      me.pcStateManager.accessingField(pcInheritedFieldCount + 4);
      return me.honorificPrefix;
    }

    private static final void pcSethonorificPrefix(Name me, String val) {
      if (me.pcStateManager == null) {
        me.honorificPrefix= val;
        return;
      }
      me.pcStateManager.settingStringField(me, pcInheritedFieldCount + 4,
      me.honorificPrefix, val, StateManager.SET_USER);
    }

    private static final String pcGethonorificSuffix(Name me) {
      if (me.pcStateManager == null) {
        return me.honorificSuffix;
      }
      me.pcStateManager.accessingField(pcInheritedFieldCount + 5);
      return me.honorificSuffix;
    }

    private static final void pcSethonorificSuffix(Name me, String val) {
      if (me.pcStateManager == null) {
        me.honorificSuffix= val;
        return;
      }
      me.pcStateManager.settingStringField(me, pcInheritedFieldCount + 5,
      me.honorificSuffix, val, StateManager.SET_USER);
    }

    /**
     * Zero because pcPCSuperclass is null, so local and absolute field numbers are the same.
     */
    private static int pcInheritedFieldCount = 0;

        /**
         * Position in these arrays is the field number, so names and types must stay in the same
         * alphabetical order as the switch cases.
         */
        private static String[] pcFieldNames = { "additionalName", "familyName", "formatted", "givenName", "honorificPrefix",
        "honorificSuffix" };
        private static Class[] pcFieldTypes = new Class[] { loadClass("java.lang.String"), loadClass("java.lang.String"),
        loadClass("java.lang.String"), loadClass("java.lang.String"), loadClass("java.lang.String"), loadClass("java.lang.String") };
        private static byte[] pcFieldFlags = new byte[] {26, 26,
        26, 26, 26, 26 };
        private static Class pcPCSuperclass= null;
    // registers the field metadata of this class with OpenJPA
    static {
      // Java runs static initializers in textual order, so the arrays above are already set when
      // this runs; moving this block above them would register null metadata.
      PCRegistry.register(
        loadClass("org.apache.rave.opensocial.model.Name"),
        pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
        null,
        new Name());
    }


    /**
     * Returns one of three answers: TRUE or FALSE from the manager when managed; TRUE when
     * unmanaged with detached state that is neither null nor DESERIALIZED; otherwise null, meaning
     * unknown, because pcisDetachedStateDefinitive returns false.
     */
    public Boolean pcIsDetached() {
      if (pcStateManager != null)
          if (pcStateManager.isDetached())
              return Boolean.TRUE;
          else
              return Boolean.FALSE;
      if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED))
          return Boolean.TRUE;
      return pcisDetachedStateDefinitive() ? Boolean.FALSE : null;
    }

    /**
     * Returning false makes pcIsDetached answer null, not FALSE, for an unmanaged object that has
     * no detached state.
     */
    private boolean pcisDetachedStateDefinitive(){
        return false;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object o) {
        pcDetachedState= o;
    }

    /**
     * Transient, so Java serialization does not write it; after deserialization it starts as null
     * until pcSetDetachedState assigns it.
     */
    private transient Object pcDetachedState;

    /**
     * Null means the object is unmanaged, and every accessor above then falls back to plain field
     * access.
     */
    protected transient StateManager pcStateManager;
}
