/*
 * Resolves the UniInstanceService for a resource type ID in two steps. MonitorInstanceRelation
 * maps the resource type to an instance type, and a static table maps that instance type to a
 * factory. The one registered entry, "simple.instance", builds a new SimpleInstanceService on
 * every lookup.
 */
package com.huawei.nce.pm.uni.monitor.instance;

import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.uni.monitor.api.UniInstanceService;
import com.huawei.nce.pm.uni.monitor.api.UniInstanceServiceFactory;
import com.huawei.nce.pm.uni.monitor.relation.MonitorInstanceRelation;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 实例服务
 */
public final class InstanceServices {

  private static final Logger LOGGER = LoggerFactory
      .getLogger(InstanceServices.class);

  private static Map<String, UniInstanceServiceFactory> typeToInstance = new HashMap<>();

  static {
    typeToInstance.put("simple.instance", SimpleInstanceService::new);
  }

  private InstanceServices() {
    // 不允许new
  }

  /**
   * 获取实例服务
   * @param resTypeId 资源类型ID
   * @return 实例类型
   * @throws MonitorException 未识别的类型
   */
  public static UniInstanceService getInstanceService(String resTypeId) throws MonitorException {
    String instanceType = MonitorInstanceRelation.INSTANCE
        .getMonitorInstanceType(resTypeId);
    UniInstanceServiceFactory factory = typeToInstance.get(instanceType);
    // Reached when the instance type has no factory; the message carries the original resource
    // type ID.
    if (factory == null) {
      throw new MonitorException("monitor.unknown.resource.type",
          "unknown type:" + resTypeId);
    }
    return factory.getInstanceService();
  }
}
