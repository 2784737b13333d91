/*
 * Declares the contract for a topology node. It extends ITopoObject with position, geographic
 * coordinates, background file, alias, IP, codeset, an access-right flag, untyped extended
 * attributes and the GraphNode that draws the node. Several members repeat ITopoObject signatures
 * unchanged, and setters such as setDN, setViewID and setCategory add write access to values the
 * parent only reads.
 */
package com.beldatra.external.topo.client.topobase.struct.ifobj;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IAlarm;
import com.beldatra.external.topo.client.topobase.netgoRef.network.objects.GraphNode;
import com.beldatra.external.topo.client.topobase.struct.objects.TopoExtendStatus;

import java.awt.Color;
import java.util.HashMap;

public abstract interface ITopoNode
  extends ITopoObject
{
  /**
   * Position comes as a double pair (getPosX and getPosY, also set together by setPos) and
   * separately as a float pair (getX and getY); the interface does not tie the two together.
   */
  public abstract double getPosX();
  
  public abstract void setPosX(double posX);
  
  public abstract double getPosY();
  
  public abstract void setPosY(double posY);
  
  public abstract float getLongitude();
  
  public abstract void setLongitude(float longitude);
  
  public abstract float getLatitude();
  
  public abstract void setLatitude(float latitude);
  
  public abstract void setMemo(String memo);
  
  public abstract String getBackGroundFile();
  
  public abstract void setBackGroundFile(String fileName);
  
  /**
   * getViewID, getTpInsStatus, setTpInsStatus, getName, setName, getType and getObjectId repeat
   * ITopoObject's declarations with the same signatures, so they add no new requirement.
   */
  public abstract int getViewID();
  
  public abstract void setViewID(int viewId);
  
  public abstract int[] getTpInsStatus();
  
  public abstract void setTpInsStatus(int[] status);
  
  public abstract String getName();
  
  public abstract void setName(String name);
  
  public abstract void setDN(String dn);
  
  public abstract int getType();
  
  public abstract int getObjectId();
  
  public abstract int getNodeSepaFalg();
  
  public abstract String getIp();
  
  public abstract void setX(float x);
  
  public abstract float getX();
  
  public abstract void setY(float y);
  
  public abstract float getY();
  
  public abstract void setNodeAttrFlag(int flag);
  
  public abstract int getNodeAttrFlag();
  
  public abstract void setExtraInfo(String extraInfo);
  
  public abstract String getExtraInfo();
  
  public abstract String getCodeset();
  
  public abstract void setCodeset(String codeset);
  
  public abstract String getAlias();
  
  public abstract void setAlias(String alias);
  
  /**
   * The right flag is set as an int but read back as a boolean, so the int-to-boolean mapping
   * belongs to the implementation.
   */
  public abstract void setHasRight(int hasRight);
  
  public abstract boolean isHasRight();
  
  public abstract boolean isVisible();
  
  public abstract GraphNode getNodeProxy();
  
  public abstract void validateElementByInitAddState();
  
  public abstract void setPos(double x, double y);
  
  public abstract void setExtendStatus(TopoExtendStatus extendStatus);
  
  public abstract void setNodeSepaFalg(int flag);
  
  public abstract void syncOriginalByCurrPos();
  
  public abstract void validateElement();
  
  public abstract void setCategory(int category);
  
  public abstract void setIconLabel(String iconLabel);
  
  public abstract void setIp(String ip);
  
  public abstract void setNodeIconColor(Color color);
  
  /**
   * Raw HashMap types: key and value types are not checked at compile time, and the setter and
   * getter names differ (Extent versus Extend).
   */
  public abstract void setExtentAttr(HashMap attrs);
  
  public abstract HashMap getExtendAttr();
  
  public abstract IAlarm getRenderAlarm();
  
  public abstract boolean isSelect();
  
  /**
   * Returns the colour used for drawing, which may differ from what setNodeIconColor was given,
   * depending on the implementation.
   */
  public abstract Color getRenderNodeIconColor();
  
  public abstract String getParentDn();
  
  public abstract String getRenderName();
}
