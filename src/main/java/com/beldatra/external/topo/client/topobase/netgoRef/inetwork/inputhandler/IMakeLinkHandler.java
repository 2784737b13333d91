/*
 * Callback that receives the start and end node ids of a link.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler;

public interface IMakeLinkHandler {
  public abstract void trigger(int startNodeId, int endNodeId);

}
