// Stand-in for the NetGo topology-graph engine's node (outside platform code).
package com.beldatra.netgo.def.model;

public interface IGraphNode extends IGraphElement {
}
