/*
 * Callback with one no-argument method that signals an attribute item changed.
 */
package com.beldatra.external.topo.client.topobase;

public interface IAttrItemCommonChange
{
  public void attributeItemChanged();
}
