package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.layout;

/**
 * Layout strategy that arranges graph objects in ring shape.
 */
public interface IRingLayoutStrategyImp{
    /**
     * Layout in ring shape.
     */
    public abstract void performLayout();
}
