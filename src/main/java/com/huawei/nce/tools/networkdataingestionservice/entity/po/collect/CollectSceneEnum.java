/*
 * Enumerates collection scenes, each with a short name and its own answer to whether task time
 * must be validated: INSIGHT_COLLECT returns true, while FAULT_COLLECT and INSPECT_COLLECT return
 * false.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect;

/**
 * 场景类型枚举
 */
public enum CollectSceneEnum {
  /**
   * 洞察采集
   */
  INSIGHT_COLLECT("insight") {
    @Override
    public boolean isNeedValidateTaskTime() {
      return true;
    }
  },

  /**
   * 故障采集
   */
  FAULT_COLLECT("fault") {
    @Override
    public boolean isNeedValidateTaskTime() {
      return false;
    }
  },

  /**
   * 体检采集
   */
  INSPECT_COLLECT("inspect") {
    @Override
    public boolean isNeedValidateTaskTime() {
      return false;
    }
  };

  /**
   * 缩写类型
   */
  private String shortName;

  CollectSceneEnum(String shortName) {
    this.shortName = shortName;
  }

  public String getShortName() {
    return shortName;
  }

  /**
   * Each constant overrides this, so a new constant must supply a body.
   */
  public abstract boolean isNeedValidateTaskTime();
}
