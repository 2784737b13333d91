// Stand-in for the NetGo topology-graph engine's element (outside platform code).
package com.beldatra.netgo.def.model;

public interface IGraphElement {
    /**
     * The value that the element shows in the legend for the attribute.
     */
    Object getObjectLegendValue(String attributeName);
}
