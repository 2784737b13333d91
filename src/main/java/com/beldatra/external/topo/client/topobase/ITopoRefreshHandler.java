/*
 * Single-method callback used to ask an implementer to refresh.
 */
package com.beldatra.external.topo.client.topobase;

public interface ITopoRefreshHandler
{
  public void refresh();
}
