/*
 * Adds createDeviceNetwork, a createNetwork variant that takes no map type.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork;

import javax.swing.JFrame;

public interface INetworkFactoryImpV3R5C10 extends INetworkFactoryImp
{
    INetworkImp createDeviceNetwork(JFrame frame, IDataSouceImp dataSouce);
}
