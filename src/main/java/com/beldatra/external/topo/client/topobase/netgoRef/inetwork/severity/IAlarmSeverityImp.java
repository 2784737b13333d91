/*
 * Lets an implementation receive the full set of alarm severities in one initialization call.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity;

public interface IAlarmSeverityImp {
   void initSeverityMapping(IAlarm[] iAlarms);
}
