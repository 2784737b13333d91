package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.layout;

/**
 * Takes no parameters, so the table shape is fixed by the implementation.
 */
public interface ITableLayoutStrategyImp{
    /**
     * Layout in table shape.
     */
    public abstract void performLayout();
}
