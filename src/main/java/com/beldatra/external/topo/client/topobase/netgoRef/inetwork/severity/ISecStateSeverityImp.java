/*
 * Takes an array of secondary states and an integer threshold, then returns the state matching a
 * given state value.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity;

public interface ISecStateSeverityImp {

   void initSeverityMapping(ISecState[] secStates);

   void initStateThreshold(int threshold);

   ISecState getSecStateSeverity(int stateValue);

}
