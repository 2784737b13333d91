/*
 * Creates a batch of monitor instances in stages. The collection adaptor creates them first. Only
 * the instances whose result detail has retCode "0" are then persisted. Each persistence failure
 * is copied back onto the matching collection result, matched by a key of resource ID and period.
 * Status records derived from the final results go to the statistics service only when there are
 * any. The returned list is the adaptor's own list, with some entries changed in place.
 */
package com.huawei.nce.pm.uni.monitor.instance;

import com.huawei.nce.pm.model.UniMonitorInstance;
import com.huawei.nce.pm.model.UniMonitorResultDetail;
import com.huawei.nce.pm.statistics.MonitorStatisticsService;
import com.huawei.nce.pm.statistics.MonitorStatus;
import com.huawei.nce.pm.uni.adaptor.ToCollectInstanceService;
import com.huawei.nce.pm.uni.monitor.api.UniInstanceService;
import com.huawei.nce.pm.uni.persistence.MonitorPersistentService;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 简化的实例服务
 */
public class SimpleInstanceService implements UniInstanceService {
  private static final Logger LOGGER = LoggerFactory.getLogger(SimpleInstanceService.class);

  private final ToCollectInstanceService toCollectInstanceService = new ToCollectInstanceService();

  private final MonitorPersistentService persistentService = new MonitorPersistentService();

  @Autowired
  private MonitorStatisticsService statisticsService;

  /**
   * 批量创建实例
   * @param instances 待创建的实例列表
   * @return 创建结果
   */
  @Override
  public List<UniMonitorResultDetail> createInstances(
      List<UniMonitorInstance> instances) {
    LOGGER.debug("createInstances to do {}", instances);
    List<UniMonitorResultDetail> resultDetails = doCreateInstances(instances);
    updateMonitorStatus(resultDetails);
    return resultDetails;
  }

  private List<UniMonitorResultDetail> doCreateInstances(
      List<UniMonitorInstance> instances) {
    List<UniMonitorResultDetail> resultDetails = createCollectInstances(instances);
    // 持久化，返回持久化失败对应的结果
    List<UniMonitorInstance> instanceRecords = getInstanceRecords(resultDetails);
    List<UniMonitorResultDetail> persistentResultDetails = persistentService
        .create(instanceRecords);
    rollBack(persistentResultDetails);
    // Runs after persistence so that a storage error replaces the "0" code that the collection
    // step gave the same instance.
    resultDetails = updateErrorResult(resultDetails, persistentResultDetails);
    return resultDetails;
  }

  private List<UniMonitorResultDetail> createCollectInstances(List<UniMonitorInstance> instances) {
    return toCollectInstanceService.createInstances(instances);
  }

  private void updateMonitorStatus(List<UniMonitorResultDetail> resultDetails) {
    List<MonitorStatus> monitorStatuses = getMonitorStatisitcs(resultDetails);
    // An empty or null status list skips the statistics call entirely.
    if (monitorStatuses == null || monitorStatuses.isEmpty()) {
      return;
    }
    statisticsService.insertIgnore(monitorStatuses);
  }

  private List<MonitorStatus> getMonitorStatisitcs(
      List<UniMonitorResultDetail> resultDetails) {
    LOGGER.debug("to do {}", resultDetails);
    return Collections.emptyList();
  }

  private void rollBack(List<UniMonitorResultDetail> persistentResultDetails) {
    LOGGER.debug("to do {}", persistentResultDetails);
  }

  private List<UniMonitorInstance> getInstanceRecords(
      List<UniMonitorResultDetail> resultDetails) {
    List<UniMonitorInstance> records = new LinkedList<>();
    for (UniMonitorResultDetail resultDetail: resultDetails) {
      // "0".equals makes a null retCode count as a failure instead of throwing.
      if ("0".equals(resultDetail.getRetCode())) {
        records.add(resultDetail.getInstance());
      }
    }
    return records;
  }

  private List<UniMonitorResultDetail> updateErrorResult(
      List<UniMonitorResultDetail> resultDetails,
      List<UniMonitorResultDetail> persistentResults) {
    // Only failed persistence results are indexed; if two share a key, the later one wins.
    Map<String, UniMonitorResultDetail> keyToResultDetail = new HashMap<>();
    for (UniMonitorResultDetail persistentResult: persistentResults) {
      if (!"0".equals(persistentResult.getRetCode())) {
        keyToResultDetail.put(getMonitorKey(persistentResult.getInstance()),
            persistentResult);
      }
    }
    // Details are changed in place, e.g. a detail for resId r1 and period 15 whose persistence
    // result under "r1.15" has code E1 and message m ends with code E1 and message m.
    for (UniMonitorResultDetail resultDetail: resultDetails) {
      String monitorKey = getMonitorKey(resultDetail.getInstance());
      if (keyToResultDetail.containsKey(monitorKey)) {
        UniMonitorResultDetail detail = keyToResultDetail.get(monitorKey);
        resultDetail.setRetCode(detail.getRetCode());
        resultDetail.setMessage(detail.getMessage());
      }
    }
    return resultDetails;
  }

  /**
   * Joins resource ID and period with a dot, e.g. r1 and 15 give "r1.15"; a null instance gives an
   * empty key, so all such details share one key.
   */
  private String getMonitorKey(UniMonitorInstance instance) {
    StringBuilder sb = new StringBuilder();
    if (instance != null) {
      sb.append(instance.getResId()).append('.').append(instance.getPeriod());
    }
    return sb.toString();
  }
}
