package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.viewcomponent.TopoMapBaseIf;
import com.beldatra.external.topo.client.topobase.viewcomponent.imapview.IDataBox;

import javax.swing.JFrame;

/**
 * Because this is separate from TopoInterface, TopoInterface implementations need not provide
 * createDevicePanelTopoMap.
 */
public interface TopoInterfaceV3R5C10
{
  /**
   * 在创建公务机房的拓扑创建中，因不显示“连接到外部子网”，及公务机房TopoXMLMonitorPanel中分组图标左侧显示复选框
   * 隐藏 及不显示协议过滤，因此另定此接口实现。 
   * @param ifr
   * @param sceneObjId
   * @param operatCollection
   * @param backgroundFilePath
   * @return
   */
  public TopoMapBaseIf createDevicePanelTopoMap(JFrame ifr, int sceneObjId, IDataBox operatCollection, String backgroundFilePath);
  
}
