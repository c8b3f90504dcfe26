package org.apache.rave.portal.model;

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
import org.apache.rave.model.Tag;
import org.apache.rave.persistence.BasicEntity;

/**
 * Basic implementation of a tag bean for use with Jpa persistence
 */

@Entity
@Table(name = "tag")
@Access(AccessType.FIELD)
@NamedQueries({
        @NamedQuery(name =
                JpaTag.GET_ALL,
                query = "select t from JpaTag t order by t.keyword asc"
        ),
        @NamedQuery(name =
                JpaTag.COUNT_ALL,
                query = "select count(t) from JpaTag t "
        ),
        @NamedQuery(name =
                JpaTag.FIND_BY_KEYWORD,
                query = "select t from JpaTag t where UPPER(t.keyword) = UPPER(:keyword)"
        )
})


public class JpaTag implements BasicEntity, Tag, PersistenceCapable {

    public static final String FIND_BY_KEYWORD = "findByKeyword";
    public static final String GET_ALL = "getAll";
    public static final String COUNT_ALL = "countAll";

    public static final String KEYWORD_PARAM = "keyword";

    @Id
    @Column(name = "entity_id")
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "tagIdGenerator")
    @TableGenerator(name = "tagIdGenerator", table = "RAVE_PORTAL_SEQUENCES", pkColumnName = "SEQ_NAME",
            valueColumnName = "SEQ_COUNT", pkColumnValue = "tag", allocationSize = 1, initialValue = 1)
    private Long entityId;

    @Basic
    @Column(name = "keyword", unique = true)
    private String keyword;

    public JpaTag() {
    }

    public JpaTag(String keyword) {
        this.keyword = keyword;
    }

    public JpaTag(Long entityId, String keyword) {
        this.entityId = entityId;
        this.keyword = keyword;
    }

    @Override
    public String getKeyword() {
        return readKeyword(this);
    }

    public void setKeyword(String keyword) {
        writeKeyword(this, keyword);
    }

    @Override
    public Long getEntityId() {
        return readEntityId(this);
    }

    @Override
    public void setEntityId(Long entityId) {
        writeEntityId(this, entityId);
    }

    @Override
    public String getId() {
        return readEntityId(this) == null ? null : readEntityId(this).toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JpaTag jpaTag = (JpaTag) o;

        if (readEntityId(this) != null ? !readEntityId(this).equals(readEntityId(jpaTag)) : readEntityId(jpaTag) !=
                null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return readEntityId(this) != null ? readEntityId(this).hashCode() : 0;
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
				(JpaTag.longClass != null) ? JpaTag.longClass : (JpaTag.longClass = loadClass("java.lang.Long")),
				(JpaTag.stringClass != null) ? JpaTag.stringClass : (JpaTag.stringClass = loadClass("java.lang.String"))
	};

	/**
	 * The names of the managed fields of this class, in field index order.
	 */
	private static String[] pcFieldNames = new String[] { "entityId", "keyword" };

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
		keyword = null;
	}

	/**
	 * The pcNewInstance method returns a new instance of the class with the
	 * given state manager set and its key fields copied from the given object id.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		JpaTag result = new JpaTag();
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
		JpaTag result = new JpaTag();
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
			case 1: keyword = pcStateManager.replaceStringField(this, field); return;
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
			case 1: pcStateManager.providedStringField(this, field, keyword);     return;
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
	protected void pcCopyField(JpaTag pc, int field) {
		int relativeField = field - pcInheritedFieldCount;
		if (relativeField < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeField) {
			case 0: entityId = pc.entityId;			return;
			case 1: keyword = pc.keyword;			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * This is a helper method for PersistenceCapable's internal use only.
	 * It copies the fields listed in the field argument from the given instance
	 * into this instance.
	 */
	public void pcCopyFields(Object pc, int[] fields) {
		JpaTag other = (JpaTag) pc;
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
		return new LongId((jpaTagClass != null) ? jpaTagClass : (jpaTagClass = loadClass("org.apache.rave.portal.model.JpaTag")), (String)o);
	}

	public Object pcNewObjectIdInstance() {
		return new LongId((jpaTagClass != null) ? jpaTagClass : (jpaTagClass = loadClass("org.apache.rave.portal.model.JpaTag")), entityId);
	}

	static Class jpaTagClass;
	static Class longClass;
	private static final Long readEntityId(JpaTag instance) {
		// id field
			if (instance.pcStateManager == null)
				return instance.entityId;
			instance.pcStateManager.accessingField(pcInheritedFieldCount + 0);
			return instance.entityId;
	}

	private static final void writeEntityId(JpaTag instance, Long value) {
		if (instance.pcStateManager == null)
			instance.entityId = value;
		else {
			// id field
			instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 0, instance.entityId, value, StateManager.SET_USER);
		}
	}

	static Class stringClass;
	private static final String readKeyword(JpaTag instance) {
		// persistent non-relation field
			if (instance.pcStateManager == null)
				return instance.keyword;
			instance.pcStateManager.accessingField(pcInheritedFieldCount + 1);
			return instance.keyword;
	}

	private static final void writeKeyword(JpaTag instance, String value) {
		if (instance.pcStateManager == null)
			instance.keyword = value;
		else {
			// persistent non-relation field
			instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 1, instance.keyword, value, StateManager.SET_USER);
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
		Class pcClass = (jpaTagClass != null) ? jpaTagClass : (jpaTagClass = loadClass("org.apache.rave.portal.model.JpaTag"));
		Class pcSuperclass = null;

		PCRegistry.register(
			pcClass,
			pcFieldNames,
			pcFieldTypes,
			pcFieldFlags,
			pcSuperclass, 
			"JpaTag",
			new JpaTag());
	}

	static {
		pcRegisterClass();
	}

////////////// End Generated Methods ///////////
}
