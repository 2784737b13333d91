/*
 * Contract for a registry of link-making handlers: add one, remove one, or clear them.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler;

public interface IMakeLinkFactoryImp {
  public abstract void addMakeLinkHandler(IMakeLinkHandler imakelinkhandler);

  public abstract void removeMakeLinkHandler(
      IMakeLinkHandler imakelinkhandler);

  public abstract void clear();
}
