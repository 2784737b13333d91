/*
 * Declares the contract for a link between two topology objects. It extends ITopoObject with
 * endpoints named both by int id and by DN string, and with drawing attributes: style, width,
 * direction, colours, border and a dash pattern. It also covers visibility, extended status held
 * in a TopoExtendStatus, and access to the GraphLink that backs the drawn link.
 */
package com.beldatra.external.topo.client.topobase.struct.ifobj;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IAlarm;
import com.beldatra.external.topo.client.topobase.netgoRef.network.objects.GraphLink;
import com.beldatra.external.topo.client.topobase.struct.objects.TopoExtendStatus;

import java.awt.Color;

public abstract interface ITopoLink
  extends ITopoObject
{
  /**
   * Endpoint ids have only getters while endpoint DNs also have setters, so through this interface
   * a link's DNs can change but its ids cannot.
   */
  public abstract int getFromId();
  
  public abstract int getToId();
  
  public abstract String getFromDn();
  
  public abstract String getToDn();
  
  public abstract void setFromDn(String fromDn);
  
  public abstract void setToDn(String toDn);
  
  public abstract void setLineStyle(int lineStyle);
  
  public abstract void setLineWidth(int lineWidth);
  
  public abstract void setLineDirection(int lineDirection);
  
  public abstract int getLineStyle();
  
  public abstract int getLineWidth();
  
  public abstract int getLineDirection();
  
  public abstract void setExtraInfo(String extraInfo);
  
  public abstract String getExtraInfo();
  
  public abstract boolean isVisible();
  
  public abstract void setVisible(boolean visible);
  
  public abstract void setLinkIconVisible(boolean visible);
  
  public abstract TopoExtendStatus getTopoExtendStatus();
  
  public abstract void validateElementByInitAddState();
  
  public abstract GraphLink getLinkProxy();
  
  public abstract void setLinkStartStatus(int status);
  
  public abstract void setLinkEndStatus(int status);
  
  public abstract String getStartIcon();
  
  public abstract String getEndIcon();
  
  public abstract void setLinkTwinkle(boolean twinkle);
  
  public abstract void setShowCovergeImg(boolean show);
  
  /**
   * Same as the one-argument form plus an update flag; the declarations alone do not say which
   * value the shorter form uses.
   */
  public abstract void setShowCovergeImg(boolean show, boolean update);
  
  public abstract void clearExtendStatus();
  
  /**
   * Old status is an int array read here and written through setOldstatus, separate from the array
   * passed to setShowStatus.
   */
  public abstract int[] getOldStatus();
  
  public abstract void setExtendStatus(TopoExtendStatus extendStatus);
  
  public abstract void setShowStatus(int[] status);
  
  public abstract void setOldstatus(int[] oldStatus);
  
  public abstract void equipStatusExtends();
  
  public abstract IAlarm getRenderAlarm();
  
  public abstract void setLinkColor(Color color);
  
  public abstract void setLinkBoderColor(Color borderColor);
  
  public abstract void setLinkBordrwidth(float borderWidth);
  
  /**
   * The pattern is a double array whose layout is left to the implementation.
   */
  public abstract void setRenderAlternatingLineStyle(double[] pattern);
  
  /**
   * ITopoObject declares only getters for DN and view id, so these two setters make both writable
   * for links.
   */
  public abstract void setDN(String dn);
  
  public abstract void setViewID(int viewId);
}
