/*
 * Describes one alarm severity by its display color, numeric level, full name, one-character short
 * name and count.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity;

import java.awt.Color;

public interface IAlarm {

   public Color getAlarmColor();

   public int getAlarmLevel();

   public String getAlarmName();

   public char getAlarmShortName();

   public abstract int getAlarmCount();

}
