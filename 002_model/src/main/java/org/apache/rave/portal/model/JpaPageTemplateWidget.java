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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
import org.apache.rave.model.PageTemplateRegion;
import org.apache.rave.model.PageTemplateWidget;
import org.apache.rave.persistence.BasicEntity;
import org.apache.rave.portal.model.conversion.JpaConverter;

/**
 * A widget placed in a region of a page template. The region lists its widgets in the order of
 * renderSequence.
 */
@Entity
@Table(name = "page_template_widget")
@Access(AccessType.FIELD)
public class JpaPageTemplateWidget implements BasicEntity, Serializable, PageTemplateWidget, PersistenceCapable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "entity_id")
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "pageTemplateWidgetIdGenerator")
    @TableGenerator(name = "pageTemplateWidgetIdGenerator", table = "RAVE_PORTAL_SEQUENCES", pkColumnName = "SEQ_NAME",
            valueColumnName = "SEQ_COUNT", pkColumnValue = "page_template_widget", allocationSize = 1, initialValue = 1)
    private Long entityId;

    @ManyToOne
    @JoinColumn(name = "page_template_region_id")
    private JpaPageTemplateRegion pageTemplateRegion;

    @Basic(optional = false)
    @Column(name = "render_sequence")
    private long renderSequence;

    public JpaPageTemplateWidget() {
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
    public void setPageTemplateRegion(PageTemplateRegion pageTemplateRegion) {
        writePageTemplateRegion(this, (JpaPageTemplateRegion) JpaConverter.getInstance().convert(pageTemplateRegion, PageTemplateRegion.class));
    }

    public long getRenderSequence() {
        return readRenderSequence(this);
    }

    public void setRenderSequence(long renderSequence) {
        writeRenderSequence(this, renderSequence);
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
				(JpaPageTemplateWidget.longClass != null) ? JpaPageTemplateWidget.longClass : (JpaPageTemplateWidget.longClass = loadClass("java.lang.Long")),
				(JpaPageTemplateWidget.jpaPageTemplateRegionClass != null) ? JpaPageTemplateWidget.jpaPageTemplateRegionClass : (JpaPageTemplateWidget.jpaPageTemplateRegionClass = loadClass("org.apache.rave.portal.model.JpaPageTemplateRegion")),
				Long.TYPE
	};

	/**
	 * The names of the managed fields of this class, in field index order.
	 */
	private static String[] pcFieldNames = new String[] { "entityId", "pageTemplateRegion", "renderSequence" };

	/**
	 * The enhancer flags of the managed fields of this class, in field index order.
	 */
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 26 };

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
		pageTemplateRegion = null;
		renderSequence = 0L;
	}

	/**
	 * The pcNewInstance method returns a new instance of the class with the
	 * given state manager set and its key fields copied from the given object id.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		JpaPageTemplateWidget result = new JpaPageTemplateWidget();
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
		JpaPageTemplateWidget result = new JpaPageTemplateWidget();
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
			return 3;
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
			case 1: pageTemplateRegion = (JpaPageTemplateRegion) pcStateManager.replaceObjectField(this, field); return;
			case 2: renderSequence = pcStateManager.replaceLongField(this, field); return;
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
			case 1: pcStateManager.providedObjectField(this, field, pageTemplateRegion);     return;
			case 2: pcStateManager.providedLongField(this, field, renderSequence);     return;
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
	protected void pcCopyField(JpaPageTemplateWidget pc, int field) {
		int relativeField = field - pcInheritedFieldCount;
		if (relativeField < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeField) {
			case 0: entityId = pc.entityId;			return;
			case 1: pageTemplateRegion = pc.pageTemplateRegion;			return;
			case 2: renderSequence = pc.renderSequence;			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * This is a helper method for PersistenceCapable's internal use only.
	 * It copies the fields listed in the field argument from the given instance
	 * into this instance.
	 */
	public void pcCopyFields(Object pc, int[] fields) {
		JpaPageTemplateWidget other = (JpaPageTemplateWidget) pc;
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
		return new LongId((jpaPageTemplateWidgetClass != null) ? jpaPageTemplateWidgetClass : (jpaPageTemplateWidgetClass = loadClass("org.apache.rave.portal.model.JpaPageTemplateWidget")), (String)o);
	}

	public Object pcNewObjectIdInstance() {
		return new LongId((jpaPageTemplateWidgetClass != null) ? jpaPageTemplateWidgetClass : (jpaPageTemplateWidgetClass = loadClass("org.apache.rave.portal.model.JpaPageTemplateWidget")), entityId);
	}

	static Class jpaPageTemplateWidgetClass;
	static Class longClass;
	private static final Long readEntityId(JpaPageTemplateWidget instance) {
		// id field
			if (instance.pcStateManager == null)
				return instance.entityId;
			instance.pcStateManager.accessingField(pcInheritedFieldCount + 0);
			return instance.entityId;
	}

	private static final void writeEntityId(JpaPageTemplateWidget instance, Long value) {
		if (instance.pcStateManager == null)
			instance.entityId = value;
		else {
			// id field
			instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 0, instance.entityId, value, StateManager.SET_USER);
		}
	}

	static Class jpaPageTemplateRegionClass;
	private static final void writePageTemplateRegion(JpaPageTemplateWidget instance, JpaPageTemplateRegion value) {
		if (instance.pcStateManager == null)
			instance.pageTemplateRegion = value;
		else {
			// persistent relation field
			instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 1, instance.pageTemplateRegion, value, StateManager.SET_USER);
		}
	}

	private static final long readRenderSequence(JpaPageTemplateWidget instance) {
		// persistent non-relation field
			if (instance.pcStateManager == null)
				return instance.renderSequence;
			instance.pcStateManager.accessingField(pcInheritedFieldCount + 2);
			return instance.renderSequence;
	}

	private static final void writeRenderSequence(JpaPageTemplateWidget instance, long value) {
		if (instance.pcStateManager == null)
			instance.renderSequence = value;
		else {
			// persistent non-relation field
			instance.pcStateManager.settingLongField(instance, pcInheritedFieldCount + 2, instance.renderSequence, value, StateManager.SET_USER);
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
		Class pcClass = (jpaPageTemplateWidgetClass != null) ? jpaPageTemplateWidgetClass : (jpaPageTemplateWidgetClass = loadClass("org.apache.rave.portal.model.JpaPageTemplateWidget"));
		Class pcSuperclass = null;

		PCRegistry.register(
			pcClass,
			pcFieldNames,
			pcFieldTypes,
			pcFieldFlags,
			pcSuperclass, 
			"JpaPageTemplateWidget",
			new JpaPageTemplateWidget());
	}

	static {
		pcRegisterClass();
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		boolean serializing = pcSerializing();
		stream.defaultWriteObject();
		if (serializing) {
			pcSetDetachedState(null);
		}
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		stream.defaultReadObject();
	}

////////////// End Generated Methods ///////////
}
