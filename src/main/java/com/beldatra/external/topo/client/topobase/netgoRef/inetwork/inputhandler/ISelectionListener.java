package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler;

/**
 * 选择事件监听器接口。
 * 
 */
public interface ISelectionListener {
  /**
   * 当选择产生改变时，该事件被触发。
   */
  public abstract void valueChanged();
}
