// Stand-in for the NetGo topology-graph engine's legend entry (outside platform code).
package com.beldatra.netgo.def.model;

public interface IElement4Legend {
    /**
     * The graph element that the legend entry describes, or null.
     */
    IGraphElement getGraphElement();
}
