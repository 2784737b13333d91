/*
 * Declares the members shared by topology objects: identity (object id, name, type, class type,
 * DN, view id, parent id), int-array status, integer states and state icons, and alarm
 * information. Alarm data is kept as maps from Integer to TopoAlarmInfo, both for the object
 * itself and for its sub-objects. Each also has a nested all-status form, plus getters for the top
 * uncleared and unacknowledged alarm level and count.
 */
package com.beldatra.external.topo.client.topobase.struct.ifobj;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.ISecState;
import com.beldatra.external.topo.client.topobase.struct.objects.TopoAlarmInfo;

import java.util.HashMap;

public abstract interface ITopoObject
{
  public abstract int getObjectId();
  
  public abstract String getName();
  
  public abstract int getType();
  
  public abstract int getTopoClassType();
  
  public abstract String getMemo();
  
  public abstract int getParentId();
  
  public abstract void setParentId(int parentId);
  
  /**
   * Status values are int arrays; their length and meaning are left to implementations.
   */
  public abstract int[] getTpInsStatus();
  
  public abstract void setTpInsStatus(int[] status);
  
  public abstract String getDN();
  
  public abstract int getViewID();
  
  public abstract void setName(String name);
  
  public abstract void setTypeID(int typeId);
  
  public abstract void setMemo(String memo);
  
  public abstract void setExStats(int[] exStats);
  
  public abstract int[] getExStats();
  
  public abstract void setContainAlarm(int containAlarm);
  
  public abstract int getContainAlarm();
  
  /**
   * States come in two forms: int codes added and removed by value, and ISecState icons, which can
   * only be added here.
   */
  public abstract void addState(int state);
  
  public abstract void addStateIcon(ISecState state);
  
  public abstract void removeState(int state);
  
  public abstract void setReservedStatus(int status);
  
  public abstract int getReservedStatus();
  
  public abstract int getCategory();
  
  public abstract String getIconLabel();
  
  /**
   * Looks up a status by String key and returns an int; absent-key handling is left to the
   * implementation.
   */
  public abstract int getStatusValue(String key);
  
  public abstract void setNodeTwinkle(boolean twinkle);
  
  /**
   * Each map goes from an Integer key to one TopoAlarmInfo; the all-status maps below add one more
   * Integer level above maps of this shape.
   */
  public abstract void setAlarmInfo(HashMap<Integer, TopoAlarmInfo> alarmInfo);
  
  public abstract HashMap<Integer, TopoAlarmInfo> getAlarmInofMap();
  
  public abstract void setSubAlarmInfo(HashMap<Integer, TopoAlarmInfo> subAlarmInfo);
  
  public abstract HashMap<Integer, TopoAlarmInfo> getSubAlarmInofMap();
  
  public abstract HashMap<Integer, HashMap<Integer, TopoAlarmInfo>> getAllAlarmStatusMap();
  
  public abstract void setAllAlarmStatusMap(HashMap<Integer, HashMap<Integer, TopoAlarmInfo>> statusMap);
  
  public abstract HashMap<Integer, HashMap<Integer, TopoAlarmInfo>> getAllSubAlarmStatusMap();
  
  public abstract void setAllSubAlarmStatusMap(HashMap<Integer, HashMap<Integer, TopoAlarmInfo>> statusMap);
  
  /**
   * These four getters take no arguments, so picking the top alarm happens inside the
   * implementation.
   */
  public abstract int getCurrentTopUnClearAlarmLevel();
  
  public abstract int getCurrentTopUnAckAlarmLevel();
  
  public abstract int getCurrentTopUnClearAlarmCount();
  
  public abstract int getCurrentTopUnAckAlarmCount();
}
