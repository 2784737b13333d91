/*
 * Yields an INetworkImp; the factory's createZoomer also accepts a bridge.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork;

public interface INetworkImpBridge
{

    INetworkImp getNetworkImp();
}
