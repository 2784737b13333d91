package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoView;

/**
 * viewOpen receives both the newly opened view and the view it replaces.
 */
public interface IViewSwitchListener
{
  /**
   * 视图打开接口
   * @param newView 新打开的视图
   * @param oldView 原先的视图
   */
  public void viewOpen(ITopoView newView, ITopoView oldView);
  /**
   * 视图关闭接口
   * @param closeView 关闭的视图
   */
  public void viewClosed(ITopoView closeView);
}
