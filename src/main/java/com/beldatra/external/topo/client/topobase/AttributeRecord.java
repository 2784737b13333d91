/*
 * Holds one attribute row for a property panel: its row number, a display name, an attribute key,
 * and the IValue that supplies the editor component and result value. The editable flag starts
 * false and changes only through setEditable.
 */
package com.beldatra.external.topo.client.topobase;

public class AttributeRecord
{
  private int row=0;
  private String name=null;
  private String attributeName=null;
  private IValue ivalue=null;
  private boolean isEditabled=false;
  
  public AttributeRecord(int row,String name,String attributeName,IValue ivalue)
  {
    this.row=row;
    this.name=name;
    this.ivalue=ivalue;
    this.attributeName=attributeName;
    
  }
  public int getRow()
  {
    return this.row;
  }
  public String getName()
  {
    return this.name;
  }
  public IValue getIValue()
  {
    return this.ivalue;
  }
  public boolean isEditable()
  {
    return this.isEditabled;
  }
  public void setEditable(boolean isEditable)
  {
    this.isEditabled=isEditable;
  }
  public String getAttributeName()
  {
    return this.attributeName;
  }
}
