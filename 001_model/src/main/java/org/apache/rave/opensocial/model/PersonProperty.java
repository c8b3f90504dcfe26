/*
 * Maps one row of the person_property table to a person attribute made of a field type, a type, a
 * value and a primary flag, with a table-generated id. Single-table inheritance with a
 * discriminator column lets subclasses such as Url share the table; plain rows are tagged "basic".
 * Each public getter and setter goes through a static helper. When an OpenJPA StateManager is
 * attached, the helper reports the read or write to it by field index. Without one, the helper
 * touches the field directly. Field indexes 0 to 4 are entityId, fieldType, primary, type and
 * value, shifted by pcInheritedFieldCount and registered with PCRegistry when the class loads.
 */
package org.apache.rave.opensocial.model;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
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
import org.apache.shindig.social.opensocial.model.ListField;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "property_type")
@DiscriminatorValue("basic")
@Table(name = "person_property")
public class PersonProperty implements BasicEntity, ListField, PersistenceCapable
{
  /**
   * The ids come one at a time from the RAVE_SHINDIG_SEQUENCES row keyed "person_property",
   * because allocationSize is 1, and they start at 1.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.TABLE, generator = "personPropertyIdGenerator")
  @TableGenerator(name = "personPropertyIdGenerator",
          table = "RAVE_SHINDIG_SEQUENCES",
          pkColumnName = "SEQ_NAME",
          valueColumnName = "SEQ_COUNT",
          pkColumnValue = "person_property",
          allocationSize = 1,
          initialValue = 1)
  @Column(name="entity_id")
  private Long entityId;

  @Basic
  @Column(name = "field_type")
  private String fieldType;


  @Basic
  @Column(name = "type")
  private String type;

  @Basic
  @Column(name = "value")
  private String value;

  @Basic
  @Column(name = "primary_value")
  private Boolean primary;

  public String getFieldType() {
    return pcGetfieldType(this);
  }

  public void setFieldType(String fieldType) {
    pcSetfieldType(this,  fieldType);
  }

  public String getType() {
    return pcGettype(this);
  }

  public void setType(String type) {
    pcSettype(this,  type);
  }

  @Override
  public String getValue() {
    return pcGetvalue(this);
  }

  public void setValue(String value) {
    pcSetvalue(this,  value);
  }

  public Boolean getPrimary() {
    return pcGetprimary(this);
  }

  public void setPrimary(Boolean primary) {
    pcSetprimary(this,  primary);
  }

  public Long getEntityId()
  {
    return pcGetentityId(this);
  }

  public void setEntityId(Long id)
  {
    pcSetentityId(this,  id);
  }

  @Override
  public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      PersonProperty that = (PersonProperty) o;

      if (pcGetfieldType(this) != null ? !pcGetfieldType(this).equals(pcGetfieldType(that)) : pcGetfieldType(that) != null) return false;
      if (pcGetentityId(this) != null ? !pcGetentityId(this).equals(pcGetentityId(that)) : pcGetentityId(that) != null) return false;
      if (pcGetprimary(this) != null ? !pcGetprimary(this).equals(pcGetprimary(that)) : pcGetprimary(that) != null) return false;
      if (pcGettype(this) != null ? !pcGettype(this).equals(pcGettype(that)) : pcGettype(that) != null) return false;
      if (pcGetvalue(this) != null ? !pcGetvalue(this).equals(pcGetvalue(that)) : pcGetvalue(that) != null) return false;

      return true;
  }

  @Override
  public int hashCode() {
      // This is the usual 31-multiplier hash over the same five fields that equals uses, and a
      // null field counts as 0. For example, all fields null gives 0; an entityId of 1 with the
      // rest null gives 1*31^4 = 923521.
      int result = pcGetentityId(this) != null ? pcGetentityId(this).hashCode() : 0;
      result = 31 * result + (pcGetfieldType(this) != null ? pcGetfieldType(this).hashCode() : 0);
      result = 31 * result + (pcGettype(this) != null ? pcGettype(this).hashCode() : 0);
      result = 31 * result + (pcGetvalue(this) != null ? pcGetvalue(this).hashCode() : 0);
      result = 31 * result + (pcGetprimary(this) != null ? pcGetprimary(this).hashCode() : 0);
      return result;
}
public int pcGetEnhancementContractVersion()
 {
    return 2;
 }

/**
 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so a missing class fails
 * the static initializer instead of being silently ignored.
 */
static java.lang.Class loadClass(String className)
 {
     try
     {
        return Class.forName(className);
     }
  catch (ClassNotFoundException e)
     {
        throw new NoClassDefFoundError(e.getMessage());
     }
 }

/**
 * Resets all five persistent fields to null without notifying any state manager. Url calls this
 * through super before clearing its own field.
 */
protected void pcClearFields()
 {
    entityId=null;
    fieldType=null;
    primary=null;
    type=null;
    value=null;
 }

/**
 * The oid must be a LongId, because pcCopyKeyFieldsFromObjectId casts it. The key is copied after
 * the state manager is set, and it is written straight into entityId.
 */
public PersistenceCapable pcNewInstance(StateManager sm,Object oid,boolean clear)
 {
    PersonProperty result=new PersonProperty();
    if (clear)
       result.pcClearFields();
    result.pcStateManager=sm;
    result.pcCopyKeyFieldsFromObjectId(oid);
    return result;
 }

public PersistenceCapable pcNewInstance(StateManager sm,boolean clear)
 {
    PersonProperty result=new PersonProperty();
    if (clear)
       result.pcClearFields();
    result.pcStateManager=sm;
    return result;
 }

protected static int pcGetManagedFieldCount()
 {
    return 5;
 }

/**
 * The absolute index minus pcInheritedFieldCount selects the field. That count is never assigned
 * in this class, so it stays 0 and the indexes map directly to 0 to 4. Negative indexes and
 * indexes above 4 are rejected. The new value is pulled from the state manager.
 */
public void pcReplaceField(int field)
 {
    int index=field - pcInheritedFieldCount;
    if (index < 0)
       throw new IllegalArgumentException();
    switch (index) {
        case 0: entityId=(Long)pcStateManager.replaceObjectField(this,field);
      return;case 1: fieldType=pcStateManager.replaceStringField(this,field);
      return;case 2: primary=(Boolean)pcStateManager.replaceObjectField(this,field);
      return;case 3: type=pcStateManager.replaceStringField(this,field);
      return;case 4: value=pcStateManager.replaceStringField(this,field);
      return;
      default: throw new IllegalArgumentException();
       }
 }

public void pcReplaceFields(int[] fields)
 {
    for (int i=0; i < fields.length; i++)
       pcReplaceField(fields[i]);
 }

/**
 * The mirror of pcReplaceField: it pushes the current raw value of the indexed field to the state
 * manager, using the same index layout.
 */
public void pcProvideField(int field)
 {
    int index=field - pcInheritedFieldCount;
    if (index < 0)
       throw new IllegalArgumentException();
    switch (index) {
        case 0: pcStateManager.providedObjectField(this,field,entityId);
      return;case 1: pcStateManager.providedStringField(this,field,fieldType);
      return;case 2: pcStateManager.providedObjectField(this,field,primary);
      return;case 3: pcStateManager.providedStringField(this,field,type);
      return;case 4: pcStateManager.providedStringField(this,field,value);
      return;
      default: throw new IllegalArgumentException();
       }
 }

public void pcProvideFields(int[] fields)
 {
    for (int i=0; i < fields.length; i++)
       pcProvideField(fields[i]);
 }

protected void pcCopyField(PersonProperty other,int field)
 {
    int index=field - pcInheritedFieldCount;
    if (index < 0)
       throw new IllegalArgumentException();
    switch (index) {
        case 0: entityId=other.entityId;
      return;case 1: fieldType=other.fieldType;
      return;case 2: primary=other.primary;
      return;case 3: type=other.type;
      return;case 4: value=other.value;
      return;
      default: throw new IllegalArgumentException();
       }
 }

/**
 * Both objects must share one state manager, and that manager must be non-null. Two unmanaged
 * instances pass the first check but fail the second with IllegalStateException.
 */
public void pcCopyFields(Object fromObject,int[] fields)
 {
    PersonProperty o=(PersonProperty)fromObject;
    if (o.pcStateManager != pcStateManager)
       throw new IllegalArgumentException();
    if (pcStateManager == null)
       throw new IllegalStateException();
    for (int i=0; i < fields.length; i++)
       pcCopyField(o,fields[i]);
 }

public Object pcGetGenericContext()
 {
    if (pcStateManager == null)
       return null;
    return pcStateManager.getGenericContext();
 }

public Object pcFetchObjectId()
 {
    if (pcStateManager == null)
       return null;
    return pcStateManager.fetchObjectId();
 }

public boolean pcIsDeleted()
 {
    if (pcStateManager == null)
       return false;
    return pcStateManager.isDeleted();
 }

/**
 * Runs RedefinitionHelper.dirtyCheck before asking isDirty. An unmanaged instance always reports
 * not dirty.
 */
public boolean pcIsDirty()
 {
    if (pcStateManager == null)
       return false;
    RedefinitionHelper.dirtyCheck(pcStateManager);
    return pcStateManager.isDirty();
 }

public boolean pcIsNew()
 {
    if (pcStateManager == null)
       return false;
    return pcStateManager.isNew();
 }

public boolean pcIsPersistent()
 {
    if (pcStateManager == null)
       return false;
    return pcStateManager.isPersistent();
 }

public boolean pcIsTransactional()
 {
    if (pcStateManager == null)
       return false;
    return pcStateManager.isTransactional();
 }

public boolean pcSerializing()
 {
    if (pcStateManager == null)
       return false;
    return pcStateManager.serializing();
 }

public void pcDirty(String fieldName)
 {
    if (pcStateManager == null)
       return;
    pcStateManager.dirty(fieldName);
 }

public StateManager pcGetStateManager()
 {
    return pcStateManager;
 }

public Object pcGetVersion()
 {
    if (pcStateManager == null)
       return null;
    return pcStateManager.getVersion();
 }

/**
 * When a state manager is already attached, the old one decides what to install and its return
 * value is stored. Otherwise the new one is taken as given. The method is synchronized so
 * concurrent swaps don't interleave.
 */
public synchronized void pcReplaceStateManager(StateManager sm)
 throws SecurityException
 {
    if (pcStateManager != null)
       pcStateManager=pcStateManager.replaceStateManager(sm);
    else
       pcStateManager=sm;
 }

public void pcCopyKeyFieldsToObjectId(FieldSupplier fs,Object oid)
 {
    throw new InternalException();
 }

public void pcCopyKeyFieldsToObjectId(Object oid)
 {
    throw new InternalException();
 }

/**
 * Hands the id to the consumer at index 0 plus the inherited count, instead of assigning entityId
 * as the one-argument overload does.
 */
public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc,Object oid)
 {
    LongId o=(LongId)oid;
    fc.storeObjectField(0 + pcInheritedFieldCount,new Long(o.getId()));
 }

public void pcCopyKeyFieldsFromObjectId(Object oid)
 {
    LongId o=(LongId)oid;
    entityId=new Long(o.getId());
 }

public Object pcNewObjectIdInstance(Object key)
 {
    // The key is cast to String, so a key of any other type throws ClassCastException. The Class
    // object is loaded once and then reused from personPropertyClass.
    return new LongId(personPropertyClass != null?personPropertyClass : (personPropertyClass=loadClass("org.apache.rave.opensocial.model.PersonProperty")),(String)key);
 }

public Object pcNewObjectIdInstance()
 {
    return new LongId(personPropertyClass != null?personPropertyClass : (personPropertyClass=loadClass("org.apache.rave.opensocial.model.PersonProperty")),entityId);
 }

/**
 * Tells the state manager about the read before returning the raw field, so an attached instance
 * can load or track it first.
 */
private static final Long pcGetentityId(PersonProperty instance)
 {
    if (instance.pcStateManager == null)
       return instance.entityId;
    instance.pcStateManager.accessingField(pcInheritedFieldCount + 0);
    return instance.entityId;
 }

/**
 * When managed, the field is not assigned here. The old and new values go to the state manager
 * with SET_USER.
 */
private static final void pcSetentityId(PersonProperty instance,Long id)
 {
    if (instance.pcStateManager == null)
       {
          instance.entityId=id;
          return;
       }
    instance.pcStateManager.settingObjectField(instance,pcInheritedFieldCount + 0,instance.entityId,id,StateManager.SET_USER);
 }

private static final String pcGetfieldType(PersonProperty instance)
 {
    if (instance.pcStateManager == null)
       return instance.fieldType;
    instance.pcStateManager.accessingField(pcInheritedFieldCount + 1);
    return instance.fieldType;
 }

private static final void pcSetfieldType(PersonProperty instance,String val)
 {
    if (instance.pcStateManager == null)
       {
          instance.fieldType=val;
          return;
       }
    instance.pcStateManager.settingStringField(instance,pcInheritedFieldCount + 1,instance.fieldType,val,StateManager.SET_USER);
 }

private static final Boolean pcGetprimary(PersonProperty instance)
 {
    if (instance.pcStateManager == null)
       return instance.primary;
    instance.pcStateManager.accessingField(pcInheritedFieldCount + 2);
    return instance.primary;
 }

private static final void pcSetprimary(PersonProperty instance,Boolean val)
 {
    if (instance.pcStateManager == null)
       {
          instance.primary=val;
          return;
       }
    instance.pcStateManager.settingObjectField(instance,pcInheritedFieldCount + 2,instance.primary,val,StateManager.SET_USER);
 }

private static final String pcGettype(PersonProperty instance)
 {
    if (instance.pcStateManager == null)
       return instance.type;
    instance.pcStateManager.accessingField(pcInheritedFieldCount + 3);
    return instance.type;
 }

private static final void pcSettype(PersonProperty instance,String val)
 {
    if (instance.pcStateManager == null)
       {
          instance.type=val;
          return;
       }
    instance.pcStateManager.settingStringField(instance,pcInheritedFieldCount + 3,instance.type,val,StateManager.SET_USER);
 }

private static final String pcGetvalue(PersonProperty instance)
 {
    if (instance.pcStateManager == null)
       return instance.value;
    instance.pcStateManager.accessingField(pcInheritedFieldCount + 4);
    return instance.value;
 }

private static final void pcSetvalue(PersonProperty instance,String val)
 {
    if (instance.pcStateManager == null)
       {
          instance.value=val;
          return;
       }
    instance.pcStateManager.settingStringField(instance,pcInheritedFieldCount + 4,instance.value,val,StateManager.SET_USER);
 }

/**
 * Returns TRUE, FALSE or null for "unknown". An attached state manager decides outright.
 * Otherwise, detached state other than DESERIALIZED, or a non-null entityId, means TRUE. Because
 * pcisDetachedStateDefinitive returns false, all remaining cases return null.
 */
public Boolean pcIsDetached()
 {
    if (pcStateManager != null)
       {
          if (pcStateManager.isDetached())
             return Boolean.TRUE;
          else
             return Boolean.FALSE;
       }
    if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
       return Boolean.TRUE;
    if (entityId != null)
       return Boolean.TRUE;
    if (!pcisDetachedStateDefinitive())
       return null;
    else
       return Boolean.FALSE;
 }

private boolean pcisDetachedStateDefinitive()
 {
    return false;
 }

public Object pcGetDetachedState()
 {
    return pcDetachedState;
 }

public void pcSetDetachedState(Object state)
 {
    pcDetachedState=state;
 }

/**
 * Transient, so the detached state and state manager are not written during Java serialization.
 * pcStateManager is protected because Url's pcNewInstance assigns it directly.
 */
private transient Object pcDetachedState;
protected transient StateManager pcStateManager;
private static String[] pcFieldNames;
static Class longClass;
private static Class [] pcFieldTypes;
static Class stringClass;
private static byte[] pcFieldFlags;
static Class booleanClass;
private static int pcInheritedFieldCount;
private static Class pcPCSuperclass;
static Class personPropertyClass;
/**
 * The name, type and flag arrays are parallel and follow the index order used by pcReplaceField.
 * pcPCSuperclass is null because no persistent superclass exists. Registration passes a blank
 * instance along with the alias "PersonProperty".
 */
static 
 {
    pcFieldNames=new String[]{"entityId","fieldType","primary","type","value"};
    pcFieldTypes=new Class[]{longClass != null?longClass : (longClass=loadClass("java.lang.Long")),stringClass != null?stringClass : (stringClass=loadClass("java.lang.String")),booleanClass != null?booleanClass : (booleanClass=loadClass("java.lang.Boolean")),stringClass != null?stringClass : (stringClass=loadClass("java.lang.String")),stringClass != null?stringClass : (stringClass=loadClass("java.lang.String"))};
    pcFieldFlags=new byte[]{26,26,26,26,26};
    pcPCSuperclass=null;
    PCRegistry.register(personPropertyClass != null?personPropertyClass : (personPropertyClass=loadClass("org.apache.rave.opensocial.model.PersonProperty")),pcFieldNames,pcFieldTypes,pcFieldFlags,pcPCSuperclass,"PersonProperty",new PersonProperty());
 }
 }
