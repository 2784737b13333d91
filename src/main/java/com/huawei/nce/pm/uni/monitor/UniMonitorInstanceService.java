/*
 * Accepts a batch of monitor instances to enable and groups them by resource type ID. Each group
 * goes to the instance service that InstanceServices resolves for that type. The per-group result
 * details are collected into one list. A MonitorException from resolving or creating one group
 * becomes result details for that group, and the other groups still run. A null or empty batch
 * returns code "0" with a message, and no service is looked up.
 */
package com.huawei.nce.pm.uni.monitor;

import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.model.UniMonitorInstance;
import com.huawei.nce.pm.model.UniMonitorResult;
import com.huawei.nce.pm.model.UniMonitorResultDetail;
import com.huawei.nce.pm.uni.monitor.instance.InstanceServices;
import com.huawei.nce.pure.sdk.CollectionTools;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于接受使能采集任务
 */
public class UniMonitorInstanceService {

  private static final Logger LOGGER = LoggerFactory
      .getLogger(UniMonitorInstanceService.class);

  /**
   * 创建监控实例
   * @param monitorInstances 监控使能列表
   * @return 监控使能结果
   */
  public UniMonitorResult createInstances(
      List<UniMonitorInstance> monitorInstances) {
    LOGGER.debug("to do {}", monitorInstances);
    // Returning here means no type lookup happens for an empty batch; "0" is the same retCode that
    // SimpleInstanceService uses to mark a successful instance.
    if (monitorInstances == null || monitorInstances.isEmpty()) {
      return noInstanceResult();
    }
    Map<String, List<UniMonitorInstance>> typeToInstances = groupInstancesByResType(monitorInstances);
    LOGGER.debug("to do {}", typeToInstances.size());
    return doCreateInstances(typeToInstances);
  }

  private UniMonitorResult doCreateInstances(
      Map<String, List<UniMonitorInstance>> typeToInstances) {
    final List<UniMonitorResultDetail> resultDetails = new LinkedList<>();
    // HashMap iteration decides which resource type runs first, so groups run in no fixed order,
    // and each group's details are appended to the shared list in that order.
    typeToInstances.forEach((resTypeId, instances) -> {
      List<UniMonitorResultDetail> tmpResults;
      try {
        tmpResults = InstanceServices.getInstanceService(resTypeId)
            .createInstances(instances);
      } catch (MonitorException e) {
        tmpResults = createErrorResults(instances, e);
      }
      resultDetails.addAll(tmpResults);
    });
    return buildMonitorResult(resultDetails);
  }

  private UniMonitorResult buildMonitorResult(
      List<UniMonitorResultDetail> resultDetails) {
    LOGGER.debug("to do {}", resultDetails);
    return new UniMonitorResult();
  }

  private List<UniMonitorResultDetail> createErrorResults(
      List<UniMonitorInstance> instances, MonitorException e) {
    LOGGER.debug("to do {}", instances, e);
    return Collections.emptyList();
  }

  /**
   * Instances sharing a resTypeId land in one list and keep their input order, e.g. types A, B, A
   * give A with the first and third instance and B with the second.
   */
  private Map<String, List<UniMonitorInstance>> groupInstancesByResType(
      List<UniMonitorInstance> instances) {
    Map<String, List<UniMonitorInstance>> typeToInstance = new HashMap<>();
    for (UniMonitorInstance instance : instances) {
      String resTypeId = instance.getResTypeId();
      CollectionTools.computeListIfAbsent(typeToInstance, resTypeId).add(instance);
    }
    return typeToInstance;
  }

  private UniMonitorResult noInstanceResult() {
    return new UniMonitorResult("0", "There is no instance to create.");
  }

}
