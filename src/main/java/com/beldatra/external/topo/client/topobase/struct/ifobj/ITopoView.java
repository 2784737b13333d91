/*
 * Declares a topology view: identity, parent and root subnet ids, locked and visibility flags, an
 * emap flag and a category. It does not extend ITopoObject, and only class type, object id and the
 * emap flag have setters.
 */
package com.beldatra.external.topo.client.topobase.struct.ifobj;

public abstract interface ITopoView
{
  public abstract int getObjectId();
  
  public abstract String getName();
  
  public abstract int getTopoClassType();
  
  public abstract int getParentId();
  
  public abstract String getMemo();
  
  public abstract int getRootSubnetID();
  
  public abstract boolean isLocked();
  
  public abstract boolean isVisiable();
  
  public abstract void setTopoClassType(int topoClassType);
  
  public abstract void setObjectId(int objectId);
  
  public abstract void setEmap(boolean emap);
  
  public abstract boolean isEmap();
  
  public abstract int getCategory();
}
