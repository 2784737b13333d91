package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.INetworkImp;

public interface IGraphObjectImp {

   /**
    * These type and state identifiers are plain strings, so anything matching on them depends on
    * the exact text.
    */
   public static final String GENERAL = "IltLink.Type.General";
   public static final String STANDARD = "IltLink.Type.Standard";
   public static final String ENABLEDACTIVE = "IltBellcore.State.EnabledActive";
   public static final String RED_LINED = "SecState.RedLined";

   /**
    * 
    * Sets the alarmLevel and the alarmCount for the GraphObject.
    * 
    * @param alarmLevel
    *           the alarm level
    * @param alarmCount
    *           the alarm count
    */
   void setAlarm(int alarmLevel, int alarmCount);

   /**
    * clear the alarmLevel and the alarmCount for the GraphObject.
    */
   void clearAlarm();

   void addState(int stateValue);

   void removeState(int stateValue);

   void clearState();

   Object getKey();

   // get the name of the GraphNode
   String getName();

   String getTypeID();

   void setName(String newName);

   void setTypeID(String newString);

   /**
    * DataSouce casts this result to GraphObject in getGraphicObjectsByKey, so an implementation
    * must return the GraphObject that wraps it.
    */
   Object getCustomerObject();

   void setSelectName(String name, boolean selected, int type);

   boolean isVisible();

   void setNameVisible(boolean newNameVisible);

   void setVisible(boolean newVisible);

   public void setNetwork(INetworkImp network);

   public INetworkImp getNetwork();

   public String getTopoToolTip(String alias);
   
   public String getAlias();
   
   public void setAlias(String alias);
   
   public void validateElementByInitAddState();


}
