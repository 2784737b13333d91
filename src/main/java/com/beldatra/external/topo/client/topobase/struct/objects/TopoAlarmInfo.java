/*
 * Holds one alarm summary as three ints (value, status and count), starting at -1, 0 and 0, and
 * supports field-by-field cloning.
 */
package com.beldatra.external.topo.client.topobase.struct.objects;

import com.beldatra.iview.util.log.IviewLoggerProxy;

public class TopoAlarmInfo implements Cloneable {
   private static final IviewLoggerProxy LOGGER = IviewLoggerProxy.getLogger(TopoAlarmInfo.class, "TM");
   /**
    * -1 marks no alarm value; clearInfo puts it back.
    */
   private int alarmValue = -1;
   private int alarmStatus = 0;
   private int alarmCount = 0;

   /**
    * objectid is accepted but not stored; the count starts at 1 and status stays 0.
    */
   public TopoAlarmInfo(int objectid, int alarmValue) {
      this.alarmValue = alarmValue;
      this.alarmCount = 1;
   }

   public TopoAlarmInfo() {
   }

   public TopoAlarmInfo(int alarmStau, int alarmValue, int alarmCount) {
      this.alarmValue = alarmValue;
      this.alarmStatus = alarmStau;
      this.alarmCount = alarmCount;
   }

   public int getAlarmValue() {
      return this.alarmValue;
   }

   public int getAlarmStaut() {
      return this.alarmStatus;
   }

   public int getAlarmCount() {
      return this.alarmCount;
   }

   public void setAlarmCount(int alarmCount) {
      this.alarmCount = alarmCount;
   }

   /**
    * Resets value and count but leaves alarmStatus unchanged.
    */
   public void clearInfo() {
      this.alarmValue = -1;
      this.alarmCount = 0;
   }

   /**
    * All fields are primitives, so super.clone copies them fully. The class implements Cloneable,
    * so the catch does not run in practice; if it did, null would be returned after logging.
    */
   public Object clone() {
      Object other = null;

      try {
         other = super.clone();
      } catch (CloneNotSupportedException e) {
         LOGGER.error("", e);
      }

      return other;
   }
}
