package org.apache.rave.portal.model;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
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
import org.apache.rave.persistence.BasicEntity;

/**
 * A person of the portal, as the two sides of a person association name it.
 */
@Entity
@Table(name = "person")
@Access(AccessType.FIELD)
public class JpaPerson implements BasicEntity, PersistenceCapable {

    @Id
    @Column(name = "entity_id")
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "personIdGenerator")
    @TableGenerator(name = "personIdGenerator", table = "RAVE_PORTAL_SEQUENCES", pkColumnName = "SEQ_NAME",
            valueColumnName = "SEQ_COUNT", pkColumnValue = "person", allocationSize = 1, initialValue = 1)
    private Long entityId;

    @Basic
    @Column(name = "username")
    private String username;

    public JpaPerson() {
    }

    public String getUsername() {
        return readUsername(this);
    }

    public void setUsername(String username) {
        writeUsername(this, username);
    }

    @Override
    public Long getEntityId() {
        return readEntityId(this);
    }

    @Override
    public void setEntityId(Long entityId) {
        writeEntityId(this, entityId);
    }

/////////////// Generated Methods - DO NOT EDIT MANUALLY ///////////////

	/**
	 * Returns the enhancement contract version this class was enhanced with.
	 */
	public int pcGetEnhancementContractVersion() {
		return 1468245;
	}
	/**
	 * The types of the managed fields of this class, in field index order.
	 */
	private static Class[] pcFieldTypes = new Class[] {
				(JpaPerson.longClass != null) ? JpaPerson.longClass : (JpaPerson.longClass = loadClass("java.lang.Long")),
				(JpaPerson.stringClass != null) ? JpaPerson.stringClass : (JpaPerson.stringClass = loadClass("java.lang.String"))
	};

	/**
	 * The names of the managed fields of this class, in field index order.
	 */
	private static String[] pcFieldNames = new String[] { "entityId", "username" };

	/**
	 * The enhancer flags of the managed fields of this class, in field index order.
	 */
	private static byte[] pcFieldFlags = new byte[] { 26, 26 };

	/**
	 * Loads a class by name, turning a ClassNotFoundException into a
	 * NoClassDefFoundError.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	/**
	 * The pcClearFields method resets each managed field of this class to
	 * its default value.
	 */
	protected void pcClearFields() {
		entityId = null;
		username = null;
	}

	/**
	 * The pcNewInstance method returns a new instance of the class with the
	 * given state manager set and its key fields copied from the given object id.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		JpaPerson result = new JpaPerson();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/**
	 * The pcNewInstance method returns a new instance of the class with the
	 * given state manager set.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		JpaPerson result = new JpaPerson();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * Returns the number of managed fields declared by this class.
	 */
	protected static int pcGetManagedFieldCount() {
			return 2;
	}

	/**
	 * This is a helper method for PersistenceCapable's internal use only.
	 * It replaces the value of a given managed field with the value
	 * supplied by the StateManager of this instance.
	 */
	public void pcReplaceField(int field) {
		int relativeField = field - pcInheritedFieldCount;
		if (relativeField < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeField) {
			case 0: entityId = (Long) pcStateManager.replaceObjectField(this, field); return;
			case 1: username = pcStateManager.replaceStringField(this, field); return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * This is a helper method for PersistenceCapable's internal use only.
	 * It replaces the values of the fields listed in the field argument
	 * with the values supplied by the StateManager.
	 */
	public void pcReplaceFields(int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	/**
	 * This is a helper method for PersistenceCapable's internal use only.
	 * It provides the state of a given managed field to the StateManager of
	 * this instance.
	 */

	public void pcProvideField(int field) {
		int relativeField = field - pcInheritedFieldCount;
		if (relativeField < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeField) {
			case 0: pcStateManager.providedObjectField(this, field, entityId);     return;
			case 1: pcStateManager.providedStringField(this, field, username);     return;
		}
		throw new IllegalArgumentException();

	}

	/**
	 * This is a helper method for PersistenceCapable's internal use only.
	 * It provides the fields listed in the field argument to the StateManager
	 * for this instance.
	 */
	public void pcProvideFields(int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	/**
	 * This is a helper method for PersistenceCapable's internal use only.
	 * It copies a field from the given instance into this instance.
	 */
	protected void pcCopyField(JpaPerson pc, int field) {
		int relativeField = field - pcInheritedFieldCount;
		if (relativeField < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeField) {
			case 0: entityId = pc.entityId;			return;
			case 1: username = pc.username;			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * This is a helper method for PersistenceCapable's internal use only.
	 * It copies the fields listed in the field argument from the given instance
	 * into this instance.
	 */
	public void pcCopyFields(Object pc, int[] fields) {
		JpaPerson other = (JpaPerson) pc;
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}

		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(other, fields[i]);
		}
	}

	/**
	 * This method returns the generic context object of the StateManager.
	 * This method returns null if no StateManager has been set.
	 */
	public Object pcGetGenericContext() {
		return (pcStateManager == null) ? null : pcStateManager.getGenericContext();
	}

	/**
	 * This method returns the object id fetched from the StateManager.
	 * This method returns null if no StateManager has been set.
	 */
	public Object pcFetchObjectId() {
		return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
	}

	/**
	 * This method returns true if this instance has been deleted in the
	 * current transaction.  The method returns false if no StateManager has
	 * been set.
	 */
	public boolean pcIsDeleted() {
		return (pcStateManager == null) ? false : pcStateManager.isDeleted();
	}

	/**
	 * This method returns true if this instance has been modified in the
	 * current transaction.
	 */
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		RedefinitionHelper.dirtyCheck(pcStateManager);
		return pcStateManager.isDirty();
	}

	/**
	 * This method returns true if this instance is newly persistent in
	 * the current transaction.
	 */
	public boolean pcIsNew() {
		return (pcStateManager == null) ? false : pcStateManager.isNew();
	}

	/**
	 * This method returns true if this instance is persistent.
	 */
	public boolean pcIsPersistent() {
		return (pcStateManager == null) ? false : pcStateManager.isPersistent();
	}

	/**
	 * This method returns true if this instance is transactional.
	 */
	public boolean pcIsTransactional() {
		return (pcStateManager == null) ? false : pcStateManager.isTransactional();
	}

	/**
	 * This method returns whether the StateManager is serializing this
	 * instance, or false if no StateManager has been set.
	 */
	public boolean pcSerializing() {
		return (pcStateManager == null) ? false : pcStateManager.serializing();
	}

	/**
	 * This method marks the named field as dirty in the StateManager for
	 * this instance, if one has been set.
	 */
	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	/**
	 * This method returns the StateManager for this instance.
	 */
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	/**
	 * This method returns the current version of this instance.
	 */
	public Object pcGetVersion() {
		return (pcStateManager == null) ? null : pcStateManager.getVersion();
	}

	/**
	 * This method replaces the StateManager of this instance.
	 */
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

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
			LongId lid = (LongId) oid;
		fc.storeObjectField(0 + pcInheritedFieldCount, new Long(lid.getId()));
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
			LongId lid = (LongId) oid;
			entityId = new Long(lid.getId());
	}

	public Object pcNewObjectIdInstance(Object o) {
		return new LongId((jpaPersonClass != null) ? jpaPersonClass : (jpaPersonClass = loadClass("org.apache.rave.portal.model.JpaPerson")), (String)o);
	}

	public Object pcNewObjectIdInstance() {
		return new LongId((jpaPersonClass != null) ? jpaPersonClass : (jpaPersonClass = loadClass("org.apache.rave.portal.model.JpaPerson")), entityId);
	}

	static Class jpaPersonClass;
	static Class longClass;
	private static final Long readEntityId(JpaPerson instance) {
		// id field
			if (instance.pcStateManager == null)
				return instance.entityId;
			instance.pcStateManager.accessingField(pcInheritedFieldCount + 0);
			return instance.entityId;
	}

	private static final void writeEntityId(JpaPerson instance, Long value) {
		if (instance.pcStateManager == null)
			instance.entityId = value;
		else {
			// id field
			instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 0, instance.entityId, value, StateManager.SET_USER);
		}
	}

	static Class stringClass;
	private static final String readUsername(JpaPerson instance) {
		// persistent non-relation field
			if (instance.pcStateManager == null)
				return instance.username;
			instance.pcStateManager.accessingField(pcInheritedFieldCount + 1);
			return instance.username;
	}

	private static final void writeUsername(JpaPerson instance, String value) {
		if (instance.pcStateManager == null)
			instance.username = value;
		else {
			// persistent non-relation field
			instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 1, instance.username, value, StateManager.SET_USER);
		}
	}

	/**
	 * The pcIsDetached method returns true if this instance is detached,
	 * false if it is not, or null if there is not yet enough information
	 * to make a correct determination.
	 */
	public Boolean pcIsDetached() {
			if (pcStateManager != null) {
				if (pcStateManager.isDetached()) {
					return Boolean.TRUE;
				} else {
					return Boolean.FALSE;
				}
			}
			if (pcGetDetachedState() != null
			    && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
				return Boolean.TRUE;
			}

			// An assigned id means the instance has been persisted before.
			if (entityId != null) {
				return Boolean.TRUE;
			}

			// Otherwise the detached state cannot be determined.
			if (!pcisDetachedStateDefinitive())
				return null;
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}
	/**
	 * State kept for re-attaching this instance after it has been detached.
	 */
	private transient Object detachedState;

	public Object pcGetDetachedState() {
		return detachedState;
	}

	public void pcSetDetachedState(Object state) {
		detachedState = state;
	}

	/**
	 * The state manager handling persistence operations for this instance;
	 * null while the instance is unmanaged.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * This field contains the number that should be added to the relative field
	 * index of a field in this class to determine its field index through this
	 * class's state manager.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * Registers this class and its managed field metadata with the
	 * OpenJPA PCRegistry.
	 */
	private static void pcRegisterClass() {
		Class pcClass = (jpaPersonClass != null) ? jpaPersonClass : (jpaPersonClass = loadClass("org.apache.rave.portal.model.JpaPerson"));
		Class pcSuperclass = null;

		PCRegistry.register(
			pcClass,
			pcFieldNames,
			pcFieldTypes,
			pcFieldFlags,
			pcSuperclass, 
			"JpaPerson",
			new JpaPerson());
	}

	static {
		pcRegisterClass();
	}

////////////// End Generated Methods ///////////
}
