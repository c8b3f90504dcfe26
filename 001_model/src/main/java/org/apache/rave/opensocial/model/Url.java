/*
 * Adds a link_text column for rows tagged "url" in the shared person_property table. The class
 * keeps one managed field of its own, placed after the five inherited ones. pcInheritedFieldCount
 * is set to 5 when the class loads, so linkText has absolute index 5. Index-based methods subtract
 * that count and pass negative results to PersonProperty. Accessors use the same pattern: notify
 * the state manager when attached, touch the field directly when not.
 */
package org.apache.rave.opensocial.model;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

@Entity
@DiscriminatorValue("url")
public class Url extends PersonProperty implements org.apache.shindig.social.opensocial.model.Url, PersistenceCapable
{
  @Basic
  @Column(name="link_text")
  private String linkText;

  public String getLinkText() {
    return pcGetlinkText(this);
  }

  public void setLinkText(String linkText) {
    pcSetlinkText(this, linkText);
  }
public int pcGetEnhancementContractVersion()
 {
    return 2;
 }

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

protected void pcClearFields()
 {
    super.pcClearFields();
    linkText=null;
 }

public PersistenceCapable pcNewInstance(StateManager sm,Object oid,boolean clear)
 {
    Url result=new Url();
    if (clear)
       result.pcClearFields();
    result.pcStateManager=sm;
    result.pcCopyKeyFieldsFromObjectId(oid);
    return result;
 }

public PersistenceCapable pcNewInstance(StateManager sm,boolean clear)
 {
    Url result=new Url();
    if (clear)
       result.pcClearFields();
    result.pcStateManager=sm;
    return result;
 }

/**
 * Adds 1 to the parent's 5, giving 6 managed fields in total.
 */
protected static int pcGetManagedFieldCount()
 {
    return 0 + PersonProperty.pcGetManagedFieldCount() + 1;
 }

/**
 * Example: index 3 gives 3 - 5 = -2, which is handled by the parent as type. Index 5 gives 0,
 * which is linkText. Index 6 or higher is rejected.
 */
public void pcReplaceField(int field)
 {
    int index=field - pcInheritedFieldCount;
    if (index < 0)
       {
          super.pcReplaceField(field);
          return;
       }
    switch (index) {
        case 0: linkText=pcStateManager.replaceStringField(this,field);
      return;
      default: throw new IllegalArgumentException();
       }
 }

public void pcReplaceFields(int[] fields)
 {
    for (int i=0; i < fields.length; i++)
       pcReplaceField(fields[i]);
 }

public void pcProvideField(int field)
 {
    int index=field - pcInheritedFieldCount;
    if (index < 0)
       {
          super.pcProvideField(field);
          return;
       }
    switch (index) {
        case 0: pcStateManager.providedStringField(this,field,linkText);
      return;
      default: throw new IllegalArgumentException();
       }
 }

public void pcProvideFields(int[] fields)
 {
    for (int i=0; i < fields.length; i++)
       pcProvideField(fields[i]);
 }

/**
 * Inherited fields are delegated with the Url passed as a PersonProperty. Only index 0 after the
 * shift is copied here.
 */
protected void pcCopyField(Url other,int field)
 {
    int index=field - pcInheritedFieldCount;
    if (index < 0)
       {
          super.pcCopyField(other,field);
          return;
       }
    switch (index) {
        case 0: linkText=other.linkText;
      return;
      default: throw new IllegalArgumentException();
       }
 }

/**
 * Requires a Url source that shares this instance's non-null state manager. The cast fails on a
 * plain PersonProperty.
 */
public void pcCopyFields(Object fromObject,int[] fields)
 {
    Url o=(Url)fromObject;
    if (o.pcStateManager != pcStateManager)
       throw new IllegalArgumentException();
    if (pcStateManager == null)
       throw new IllegalStateException();
    for (int i=0; i < fields.length; i++)
       pcCopyField(o,fields[i]);
 }

private static final String pcGetlinkText(Url instance)
 {
    if (instance.pcStateManager == null)
       return instance.linkText;
    instance.pcStateManager.accessingField(pcInheritedFieldCount + 0);
    return instance.linkText;
 }

/**
 * When managed, the state manager receives the old and new link text and linkText is not assigned
 * here.
 */
private static final void pcSetlinkText(Url instance,String val)
 {
    if (instance.pcStateManager == null)
       {
          instance.linkText=val;
          return;
       }
    instance.pcStateManager.settingStringField(instance,pcInheritedFieldCount + 0,instance.linkText,val,StateManager.SET_USER);
 }

private static int pcInheritedFieldCount;
private static String[] pcFieldNames;
private static Class [] pcFieldTypes;
private static byte[] pcFieldFlags;
private static Class pcPCSuperclass;
static Class personPropertyClass;
static Class stringClass;
static Class urlClass;
/**
 * Java initializes PersonProperty before Url, so pcGetManagedFieldCount is ready when it is read.
 * The count has to be set here before any index arithmetic runs. The registration names
 * PersonProperty as the persistent superclass.
 */
static 
 {
    pcInheritedFieldCount=PersonProperty.pcGetManagedFieldCount();
    pcFieldNames=new String[]{"linkText"};
    pcFieldTypes=new Class[]{stringClass != null?stringClass : (stringClass=loadClass("java.lang.String"))};
    pcFieldFlags=new byte[]{26};
    pcPCSuperclass=personPropertyClass != null?personPropertyClass : (personPropertyClass=loadClass("org.apache.rave.opensocial.model.PersonProperty"));
    PCRegistry.register(urlClass != null?urlClass : (urlClass=loadClass("org.apache.rave.opensocial.model.Url")),pcFieldNames,pcFieldTypes,pcFieldFlags,pcPCSuperclass,"Url",new Url());
 }
 }
