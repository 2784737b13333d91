package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface IExpandCollapseListener {
  /**
   * 用户扩展/折叠子网时被调用。
   * @param changeTargetObj 扩展/折叠的目标图元。
   * @param isExpand true表示扩展，false表示折叠。
   */
  void expandCollapseChanged(Object changeTargetObj, boolean isExpand);
}
