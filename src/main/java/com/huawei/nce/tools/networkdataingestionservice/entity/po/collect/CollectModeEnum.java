package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect;

/**
 * 采集模式
 **/
public enum CollectModeEnum {

  /**
   * 一次性
   */
  ONCE,

  /**
   * 周期性
   */
  PERIOD,

  /**
   * 变更前采集
   */
  PRECHECK,

  /**
   * 变更后采集
   */
  POSTCHECK
}
