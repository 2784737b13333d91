// Stand-in for the NetGo topology-graph engine's edge (outside platform code).
package com.beldatra.netgo.def.model;

public interface IGraphEdge extends IGraphElement {
}
