package com.beldatra.external.topo.client.topobase;

/**
 * 以下接口为TopoClient会在适当的时机调用接口
 * 是在TopoInterface中的接口进行扩展，目的方便扩展
 * 屏蔽TopoInterface接口已发布的实现
 */
public interface TopoInterfaceV3R301
{
  /**
   * 实现刷新Topo重要性的图例
   */
  public void refreshTopoLegend();
}
