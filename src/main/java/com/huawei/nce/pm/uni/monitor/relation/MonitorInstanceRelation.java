/*
 * Singleton lookup from resource type ID to monitor instance type; nothing here fills the map, so
 * every ID, null included, resolves to the default "simple.instance".
 */
package com.huawei.nce.pm.uni.monitor.relation;

import java.util.HashMap;
import java.util.Map;

/**
 * 实例关联关系
 */
public enum MonitorInstanceRelation {
  INSTANCE;

  private Map<String, String> typeId2InstanceType = new HashMap<>();

  /**
   * 获取监控实例类型
   * @param resTypeId 资源类型ID
   * @return 实例类型
   */
  public String getMonitorInstanceType(String resTypeId) {
    String monitorInstanceType = typeId2InstanceType.get(resTypeId);
    if (monitorInstanceType == null) {
      monitorInstanceType = "simple.instance";
    }
    return monitorInstanceType;
  }

}
