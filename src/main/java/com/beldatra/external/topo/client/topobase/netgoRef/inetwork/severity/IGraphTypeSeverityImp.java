/*
 * Registers node types and link types from arrays, looks one up by type identifier, and can clear
 * all registered types.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity;

public interface IGraphTypeSeverityImp {
   void initNodeSeverityMapping(IGraphTypeImp[] nodeImps);
   void initLinkSeverityMapping(IGraphTypeImp[] linkImps);
   IGraphTypeImp getGraphTypeImp(String typeId);
   void clear();
}
