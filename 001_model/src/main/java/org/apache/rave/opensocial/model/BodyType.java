/*
 * Maps an embeddable body description (build, eye colour, hair colour, height, weight) to five
 * columns and implements OpenJPA's PersistenceCapable contract. Public getters and setters route
 * through static pcGet/pcSet helpers that read or write the field directly when no StateManager is
 * attached, and otherwise report the access or change to that manager. The manager fills and reads
 * the fields through pcReplaceField and pcProvideField, which address each field by an index: 0
 * build, 1 eyeColor, 2 hairColor, 3 height, 4 weight. Class loading registers the field metadata
 * and a template instance with PCRegistry.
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

@Embeddable
public class BodyType implements org.apache.shindig.social.opensocial.model.BodyType, PersistenceCapable {

    /**
     * String columns are capped at 255 characters. Height and weight are nullable Float objects,
     * so an unset value stays null rather than 0.
     */
    @Column(name = "build", length = 255)
    @Basic
    private String build;

    @Column(name = "eye_color", length = 255)
    @Basic
    private String eyeColor;

    @Column(name = "hair_color", length = 255)
    @Basic
    private String hairColor;

    @Column(name = "height")
    @Basic
    private Float height;

    @Column(name = "weight")
    @Basic
    private Float weight;


    /**
     * Get the build of the body.
     */
    @Override
    public String getBuild() {
        // Every accessor goes through its pc helper instead of touching the field, so reads and
        // writes are seen by an attached StateManager. Returning the field directly would bypass
        // that tracking.
        return pcGetbuild(this);
    }

    /**
     * Set the build of the body.
     */
    @Override
    public void setBuild(String build) {
        pcSetbuild(this, build);
    }

    /**
     * Get the person's eye color.
     */
    @Override
    public String getEyeColor() {
        return pcGeteyeColor(this);
    }

    /**
     * Set the person's eye color.
     */
    @Override
    public void setEyeColor(String eyeColor) {
        pcSeteyeColor(this, eyeColor);
    }

    /**
     * Get the person's hair color.
     */
    @Override
    public String getHairColor() {
        return pcGethairColor(this);
    }

    /**
     * Set the person's hair color.
     */
    @Override
    public void setHairColor(String hairColor) {
        pcSethairColor(this, hairColor);
    }

    /**
     * Get the person's height.
     */
    @Override
    public Float getHeight() {
        return pcGetheight(this);
    }

    /**
     * Set the person's height.
     */
    @Override
    public void setHeight(Float height) {
        pcSetheight(this, height);
    }

    /**
     * Get the person's weight.
     */
    @Override
    public Float getWeight() {
        return pcGetweight(this);
    }

    /**
     * Set the person's weight.
     */
    @Override
    public void setWeight(Float weight) {
        pcSetweight(this, weight);
    }

    /**
     * Reports the contract version this class follows to the OpenJPA runtime.
     */
    public int pcGetEnhancementContractVersion() {
        return 2;
    }

    /**
     * Class handles are cached lazily by loadClass on first use and are shared by the static
     * initialisers below.
     */
    static Class bodyTypeClass;

    static Class stringClass;

    static Class floatClass;

    //interface PersistenceCapable compatibility
    protected transient StateManager pcStateManager;

    private static Class pcPCSuperclass;

    /**
     * Zero because the class has no persistent superclass, so absolute field indexes equal the
     * local ones used in each switch.
     */
    private static int pcInheritedFieldCount = 0;

    /**
     * Names, types and flags are parallel arrays in index order. Adding a field means extending
     * all three, every switch and pcGetManagedFieldCount together.
     */
    private static String[] pcFieldNames = new String[]{"build", "eyeColor", "hairColor", "height", "weight"};

    /**
     * Only the first String entry calls loadClass. The later entries find stringClass already set,
     * and the same holds for floatClass.
     */
    private static Class[] pcFieldTypes = new Class[]{(stringClass != null) ? stringClass : (stringClass = BodyType.loadClass("java.lang.String")), (stringClass != null) ? stringClass : (stringClass = BodyType.loadClass("java.lang.String")), (stringClass != null) ? stringClass : (stringClass = BodyType.loadClass("java.lang.String")), (floatClass != null) ? floatClass : (floatClass = BodyType.loadClass("java.lang.Float")), (floatClass != null) ? floatClass : (floatClass = BodyType.loadClass("java.lang.Float"))};

    private static byte[] pcFieldFlags = new byte[]{26, 26, 26, 26, 26};

    static {
        // Static initialisers run in text order, so the metadata arrays above are already filled
        // when this registration runs. Moving this block above them would register null arrays.
        PCRegistry.register((bodyTypeClass != null) ? bodyTypeClass :
                (bodyTypeClass = BodyType.loadClass("org.apache.rave.opensocial.model.BodyType")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, null, new BodyType());
    }

    /**
     * Resets every persistent field to null, which is used when a new instance is created with
     * clear set.
     */
    protected void pcClearFields() {
        this.build = null;
        this.eyeColor = null;
        this.hairColor = null;
        this.height = null;
        this.weight = null;
    }

    /**
     * The class has no key fields, so pcCopyKeyFieldsFromObjectId does nothing and the oid does
     * not change the copy.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        final BodyType o = new BodyType();
        if (clear) {
            o.pcClearFields();
        }
        o.pcStateManager = sm;
        o.pcCopyKeyFieldsFromObjectId(oid);
        return o;
    }

    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        final BodyType o = new BodyType();
        if (clear) {
            o.pcClearFields();
        }
        o.pcStateManager = sm;
        return o;
    }

    /**
     * Must equal the length of pcFieldNames and the number of switch cases.
     */
    protected static int pcGetManagedFieldCount() {
        return 5;
    }

    /**
     * Loads one field's value from the StateManager. For example, index 3 gives i = 3 - 0 = 3, so
     * height is replaced. A negative or unknown index throws IllegalArgumentException.
     */
    public void pcReplaceField(int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
                case 0:
                    this.build = pcStateManager.replaceStringField(this, index);
                    break;
                case 1:
                    this.eyeColor = pcStateManager.replaceStringField(this, index);
                    break;
                case 2:
                    this.hairColor = pcStateManager.replaceStringField(this, index);
                    break;
                case 3:
                    // Float fields use the object variant of the manager call and need a cast.
                    // String fields have a dedicated typed call.
                    this.height = (Float) pcStateManager.replaceObjectField(this, index);
                    break;
                case 4:
                    this.weight = (Float) pcStateManager.replaceObjectField(this, index);
                    break;
                default:
                    throw new IllegalArgumentException();

            }
    }

    /**
     * Each index is handled in array order, and the first invalid index stops the loop with an
     * exception.
     */
    public void pcReplaceFields(int[] fields) {
        for (int i = 0; i < fields.length; i++) {
            pcReplaceField(fields[i]);
        }
    }

    /**
     * Gives one field's current value to the StateManager, using the same index mapping as
     * pcReplaceField.
     */
    public void pcProvideField(int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
                case 0:
                    pcStateManager.providedStringField(this, index, this.build);
                    break;
                case 1:
                    pcStateManager.providedStringField(this, index, this.eyeColor);
                    break;
                case 2:
                    pcStateManager.providedStringField(this, index, this.hairColor);
                    break;
                case 3:
                    pcStateManager.providedObjectField(this, index, this.height);
                    break;
                case 4:
                    pcStateManager.providedObjectField(this, index, this.weight);
                    break;
                default:
                    throw new IllegalArgumentException();

            }
    }

    public void pcProvideFields(int[] fields) {
        for (int i = 0; i < fields.length; i++) {
            pcProvideField(fields[i]);
        }
    }

    /**
     * Copies by direct field access on the other instance, so its StateManager is not notified of
     * the read.
     */
    protected void pcCopyField(BodyType o, int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
                case 0:
                    this.build = o.build;
                    break;
                case 1:
                    this.eyeColor = o.eyeColor;
                    break;
                case 2:
                    this.hairColor = o.hairColor;
                    break;
                case 3:
                    this.height = o.height;
                    break;
                case 4:
                    this.weight = o.weight;
                    break;
                default:
                    throw new IllegalArgumentException();

            }
    }

    /**
     * Both instances must share the same manager, and it must not be null. The manager check runs
     * first, so a mismatch gives IllegalArgumentException before the null check can give
     * IllegalStateException.
     */
    public void pcCopyFields(Object fromObject, int[] fields) {
        final BodyType o = (BodyType) fromObject;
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

    /**
     * This and the following state queries return null or false when unmanaged instead of failing.
     */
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
        // Runs a dirty check against the manager before asking for the dirty flag, so the answer
        // reflects current field values.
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

    /**
     * Synchronized so concurrent replacements cannot interleave. An existing manager decides which
     * manager takes over; otherwise the given one is taken directly.
     */
    public synchronized void pcReplaceStateManager(StateManager sm) throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager = sm;
        }
    }

    /**
     * An embeddable has no identity fields, so the object-id methods below have nothing to copy
     * and return null.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
    }

    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid) {
    }

    public Object pcNewObjectIdInstance() {
        return null;
    }

    public Object pcNewObjectIdInstance(Object oid) {
        return null;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, because the static initialisers that call
     * it cannot throw checked exceptions.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static final String pcGetbuild(BodyType o) {
        if (o.pcStateManager == null) {
            return o.build;
        }
        // Notifies the manager of the read before returning, so the manager can act on it, such as
        // loading the value, before the field is read.
        o.pcStateManager.accessingField(0 + pcInheritedFieldCount);
        return o.build;
    }

    private static final void pcSetbuild(BodyType o, String val) {
        if (o.pcStateManager == null) {
            o.build = val;
        } else {
            // With a manager attached, the old and new values are handed to it, and the field is
            // not written here. The manager records the change and sets the value.
            o.pcStateManager.settingStringField(o, 0 + pcInheritedFieldCount, o.build, val, StateManager.SET_USER);
        }
    }

    private static final String pcGeteyeColor(BodyType o) {
        if (o.pcStateManager == null) {
            return o.eyeColor;
        }
        o.pcStateManager.accessingField(1 + pcInheritedFieldCount);
        return o.eyeColor;
    }

    private static final void pcSeteyeColor(BodyType o, String val) {
        if (o.pcStateManager == null) {
            o.eyeColor = val;
        } else {
            o.pcStateManager.settingStringField(o, 1 + pcInheritedFieldCount, o.eyeColor, val, StateManager.SET_USER);
        }
    }

    private static final String pcGethairColor(BodyType o) {
        if (o.pcStateManager == null) {
            return o.hairColor;
        }
        o.pcStateManager.accessingField(2 + pcInheritedFieldCount);
        return o.hairColor;
    }

    private static final void pcSethairColor(BodyType o, String val) {
        if (o.pcStateManager == null) {
            o.hairColor = val;
        } else {
            o.pcStateManager.settingStringField(o, 2 + pcInheritedFieldCount, o.hairColor, val, StateManager.SET_USER);
        }
    }

    private static final Float pcGetheight(BodyType o) {
        if (o.pcStateManager == null) {
            return o.height;
        }
        o.pcStateManager.accessingField(3 + pcInheritedFieldCount);
        return o.height;
    }

    private static final void pcSetheight(BodyType o, Float val) {
        if (o.pcStateManager == null) {
            o.height = val;
        } else {
            // Float fields use settingObjectField, the object counterpart of the String variant
            // used above.
            o.pcStateManager.settingObjectField(o, 3 + pcInheritedFieldCount, o.height, val, StateManager.SET_USER);
        }
    }

    private static final Float pcGetweight(BodyType o) {
        if (o.pcStateManager == null) {
            return o.weight;
        }
        o.pcStateManager.accessingField(4 + pcInheritedFieldCount);
        return o.weight;
    }

    private static final void pcSetweight(BodyType o, Float val) {
        if (o.pcStateManager == null) {
            o.weight = val;
        } else {
            o.pcStateManager.settingObjectField(o, 4 + pcInheritedFieldCount, o.weight, val, StateManager.SET_USER);
        }
    }


    /**
     * Transient, like the StateManager, so Java serialisation does not write it.
     */
    private transient Object pcDetachedState;

    /**
     * Tri-state result. A manager gives a definite answer. Without one, a set detached state means
     * detached. A null or DESERIALIZED state yields null, meaning unknown, because
     * pcisDetachedStateDefinitive always returns false.
     */
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
        } else if (pcGetDetachedState() == null || pcGetDetachedState() == PersistenceCapable.DESERIALIZED) {
            if (pcisDetachedStateDefinitive()) {
                return Boolean.FALSE;
            }
            return null;
        } else {
            return Boolean.TRUE;
        }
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
}
