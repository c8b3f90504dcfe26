package org.apache.rave.opensocial.model;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

/**
 * Stored in person_property with property_type "url". It inherits the five base fields and adds
 * the link_text column.
 */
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

static java.lang.Class loadClass(String p0)
 {
     try
     {
        return Class.forName(p0);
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

public PersistenceCapable pcNewInstance(StateManager p0,Object p1,boolean p2)
 {
    Url result=new Url();
    if (p2)
       result.pcClearFields();
    result.pcStateManager=p0;
    result.pcCopyKeyFieldsFromObjectId(p1);
    return result;
 }

public PersistenceCapable pcNewInstance(StateManager p0,boolean p1)
 {
    Url result=new Url();
    if (p1)
       result.pcClearFields();
    result.pcStateManager=p0;
    return result;
 }

protected static int pcGetManagedFieldCount()
 {
    // The total is 0 + 5 inherited + 1 own = 6 managed fields.
    return 0 + PersonProperty.pcGetManagedFieldCount() + 1;
 }

/**
 * Numbers below pcInheritedFieldCount (5) belong to PersonProperty and are passed up. Number 5 is
 * linkText, and any higher number throws.
 */
public void pcReplaceField(int p0)
 {
    int index=p0 - pcInheritedFieldCount;
    if (index < 0)
       {
          super.pcReplaceField(p0);
          return;
       }
    switch (index) {
        case 0: linkText=(String)pcStateManager.replaceStringField(this,p0);
      return;
      default: throw new IllegalArgumentException();
       }
 }

public void pcReplaceFields(int[] p0)
 {
    for (int i=0; i < p0.length; i++)
       pcReplaceField(p0[i]);
 }

public void pcProvideField(int p0)
 {
    int index=p0 - pcInheritedFieldCount;
    if (index < 0)
       {
          super.pcProvideField(p0);
          return;
       }
    switch (index) {
        case 0: pcStateManager.providedStringField(this,p0,linkText);
      return;
      default: throw new IllegalArgumentException();
       }
 }

public void pcProvideFields(int[] p0)
 {
    for (int i=0; i < p0.length; i++)
       pcProvideField(p0[i]);
 }

/**
 * Uses the same split as pcReplaceField: fields below 5 are copied by the base class method.
 */
protected void pcCopyField(Url p0,int p1)
 {
    int index=p1 - pcInheritedFieldCount;
    if (index < 0)
       {
          super.pcCopyField(p0,p1);
          return;
       }
    switch (index) {
        case 0: linkText=p0.linkText;
      return;
      default: throw new IllegalArgumentException();
       }
 }

/**
 * Same rule as the base class: both objects must share one state manager, and that manager must
 * not be null.
 */
public void pcCopyFields(Object p0,int[] p1)
 {
    Url o=(Url)p0;
    if (o.pcStateManager != pcStateManager)
       throw new IllegalArgumentException();
    if (pcStateManager == null)
       throw new IllegalStateException();
    for (int i=0; i < p1.length; i++)
       pcCopyField(o,p1[i]);
 }

/**
 * linkText is absolute field 5, that is, pcInheritedFieldCount + 0.
 */
private static final String pcGetlinkText(Url p0)
 {
    if (p0.pcStateManager == null)
       return p0.linkText;
    int fieldNumber=pcInheritedFieldCount + 0;
    p0.pcStateManager.accessingField(fieldNumber);
    return p0.linkText;
 }

private static final void pcSetlinkText(Url p0,String val)
 {
    if (p0.pcStateManager == null)
       {
          p0.linkText=val;
          return;
       }
    p0.pcStateManager.settingStringField(p0,pcInheritedFieldCount + 0,p0.linkText,val,0);
 }

private static int pcInheritedFieldCount;
private static String[] pcFieldNames;
private static Class [] pcFieldTypes;
private static byte[] pcFieldFlags;
private static Class pcPCSuperclass;
static Class personPropertyClass;
static Class stringClass;
static Class urlClass;
static 
 {
    // This must be set before registration, because it shifts linkText past the base class's five
    // fields. PersonProperty is initialized first as the superclass, so its count is ready.
    pcInheritedFieldCount=PersonProperty.pcGetManagedFieldCount();
    pcFieldNames=new String[]{"linkText"};
    pcFieldTypes=new Class[]{stringClass != null?stringClass : (stringClass=loadClass("java.lang.String"))};
    pcFieldFlags=new byte[]{26};
    // PersonProperty is named as the persistent superclass, tying this registration to the base
    // class's five fields.
    pcPCSuperclass=personPropertyClass != null?personPropertyClass : (personPropertyClass=loadClass("org.apache.rave.opensocial.model.PersonProperty"));
    PCRegistry.register(urlClass != null?urlClass : (urlClass=loadClass("org.apache.rave.opensocial.model.Url")),pcFieldNames,pcFieldTypes,pcFieldFlags,pcPCSuperclass,"Url",new Url());
 }
 }
