/*
 * Decides which resources and periods may still get telemetry monitoring instances by comparing
 * request data with the instances the inventory proxy returns. checkIsValidPeriod tests a
 * requested period against its configured period group. getValidRes keeps monitored resources only
 * if a matching instance exists, checking them in parallel chunks. filterNPeriodData drops items
 * that already have sub-instances. processUnMonitoredResIds splits ids held by another period,
 * which it updates in place, from new ones, which it returns. Calls share no state beyond the
 * injected proxy.
 */
package com.misara.srv.monitorinstance.mgr;

import com.huawei.cloudsop.performancemonitorservice.model.UpdateInfo;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.util.ConfigMgr;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;
import com.misara.srv.monitorinstance.telemetry.util.TelemetryInventoryUtil;
import com.misara.srv.monitorinstance.unifymgr.model.UnifiedMonitorInstanceModel;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResourceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TelemetryInventoryMgr {
  /**
   * Value of attribute "1005" that marks a resource as monitored; any other value, or a missing
   * one (read as ""), counts as unmonitored.
   */
  private static final String MONITORED = "1";

  private static final int FOUR_THREAD = 4;

  private static final int TWO_FIVE_ZERO = 250;

  private static final int TIME_OUT = 100;

  /**
   * Upper bound in milliseconds on waiting for the pool, which is polled every TIME_OUT (100) ms.
   */
  private static final int MAX_TIME = 60 * 1000;

  private static final Logger LOGGER = LoggerFactory.getLogger(TelemetryInventoryMgr.class);

  private static final int ONE_THOUSAND = 1000;

  @Autowired
  private InvGPServiceProxy invGPServiceProxy;

  /**
   * Only the first configured group containing the period is used. If no group contains it,
   * nothing can match and the result is true.
   */
  public boolean checkIsValidPeriod(String resTypeId, long period) {
    // 首先判断是否已有任务实例运行，如果有，需查找是否属于新建任务的period
    Map<String, Object> param = new HashMap<>(1);
    param.put("resType", resTypeId);
    List<Map<String, Object>> allPeriodInstanceList =
        invGPServiceProxy.queryAllMonitorInsPeriodByRes(param);
    if (CollectionUtils.isEmpty(allPeriodInstanceList)) {
      return true;
    }

    List<String> periods = new ArrayList<>();
    for (List<String> periodList : ConfigMgr.getMultiplePeriod(resTypeId)) {
      if (periodList.contains(String.valueOf(period))) {
        periods.addAll(periodList);
        break;
      }
    }

    List<String> filterMonitorInsPeriods = allPeriodInstanceList.stream()
        .filter(elem -> periods.contains(Objects.toString(elem.get("period_id"))))
        .map(elem -> Objects.toString(elem.get("period_id")))
        .collect(Collectors.toList());

    // Example: group ["300","900"] with an existing instance at 900. Requesting 900 gives true,
    // but requesting 300 gives false because another period of the same group is already in use.
    return CollectionUtils.isEmpty(filterMonitorInsPeriods)
        || filterMonitorInsPeriods.contains(Objects.toString(Long.valueOf(period)));
  }

  /**
   * Monitored resources that pass processMonitoredInv come first, then every unmonitored resource
   * unchanged. An empty or null input gives an empty list.
   */
  public List<Map<String, Object>> getValidRes(String resType, long period,
      List<Map<String, Object>> resList) {
    if (CollectionUtils.isEmpty(resList)) {
      return new ArrayList<>(1);
    }
    List<Map<String, Object>> monitoredInv = new ArrayList<>(1);
    List<Map<String, Object>> unMonitoredInv = new ArrayList<>(1);
    monitoredInv.addAll(
        resList.stream().filter(res -> MONITORED.equals(Objects.toString(res.get("1005"), "")))
            .collect(Collectors.toList()));
    unMonitoredInv.addAll(
        resList.stream().filter(res -> !MONITORED.equals(Objects.toString(res.get("1005"), "")))
            .collect(Collectors.toList()));

    List<Map<String, Object>> result = new ArrayList<>(ONE_THOUSAND);
    result.addAll(processMonitoredInv(resType, period, monitoredInv));
    result.addAll(unMonitoredInv);
    return result;
  }

  /**
   * Keeps items whose resUUID is not already a res_ins_id for this NE, type and period. With no
   * sub-instances the input list itself is returned, not a copy.
   */
  public List<NeResourceItem> filterNPeriodData(List<NeResourceItem> neResourceItems,
      String invResTypeId, String resType, long period, String neId) {
    List<NeResourceItem> neResourceItemList = new ArrayList<>(1);
    List<Map<String, Object>> monitorInstanceList =
        getSubMonitorInstance(invResTypeId, resType, period, neId);
    if (!CollectionUtils.isEmpty(monitorInstanceList)) {
      if (!CollectionUtils.isEmpty(neResourceItems)) {
        List<String> existedIntanceIds = monitorInstanceList.stream()
            .map(existedInstance -> String.valueOf(existedInstance.get("res_ins_id")))
            .collect(Collectors.toList());
        neResourceItemList.addAll(neResourceItems.stream().filter(
            neResourceItem -> !existedIntanceIds.contains(neResourceItem.getResUUID()))
            .collect(Collectors.toList()));
      }
    } else {
      neResourceItemList = neResourceItems;
    }
    return neResourceItemList;
  }

  private List<Map<String, Object>> getSubMonitorInstWithOutInv(String resTypeId, long period,
      List<String> neIds) {
    Map<String, Object> paramMap =
        TelemetryInventoryUtil.getParamMapWithNeIds(resTypeId, period, neIds);
    return invGPServiceProxy.querySubInstWithoutInv(paramMap);
  }

  private List<Map<String, Object>> getSubMonitorInstance(String invResTypeId, String resTypeId,
      long period, String neId) {
    Map<String, Object> paramMap =
        TelemetryInventoryUtil.getParamMap(invResTypeId, resTypeId, period, neId);
    return invGPServiceProxy.querySubMonitorInstance(paramMap);
  }

  /**
   * Runs one task per chunk on a fresh four-thread pool and keeps a resource only if its "1004" id
   * is among the instance ids found for its chunk. The list is synchronized because tasks add
   * concurrently, so order follows task completion, not input order.
   */
  private List<Map<String, Object>> processMonitoredInv(String resType, long period,
      List<Map<String, Object>> resList) {
    List<Map<String, Object>> validRes = Collections.synchronizedList(new ArrayList<>(1));
    ExecutorService executor = Executors.newFixedThreadPool(FOUR_THREAD);
    // For 600 resources this makes chunks [0,250), [250,500) and [500,600). Each subList is a view
    // of resList, so resList must not change while tasks run.
    for (int i = 0; i < resList.size(); i += TWO_FIVE_ZERO) {
      int endIndex = Math.min(i + TWO_FIVE_ZERO, resList.size());
      List<Map<String, Object>> subList = resList.subList(i, endIndex);

      executor.execute(() -> {
        if (!CollectionUtils.isEmpty(subList)) {
          List<String> resIds = subList.stream().map(elem -> elem.get("1004"))
              .map(Objects::toString).collect(Collectors.toList());
          List<String> telemetryInstUuids = getTelemetryInsIds(resType, period, resIds);
          List<Map<String, Object>> validSubList = subList.stream()
              .filter(res -> telemetryInstUuids.contains(Objects.toString(res.get("1004"))))
              .collect(Collectors.toList());
          validRes.addAll(validSubList);
        }
      });
    }
    executor.shutdown();
    boolean isCompleted = false;
    long start = System.currentTimeMillis();
    while (!isCompleted) {
      if (executor.isTerminated()) {
        isCompleted = true;
      }
      try {
        TimeUnit.MILLISECONDS.sleep(TIME_OUT);
      } catch (InterruptedException e) {
        LOGGER.error("task sleep failed");
      }

      // After 60 seconds the wait ends and the partial result is returned; unfinished tasks may
      // still add to it afterwards.
      if (System.currentTimeMillis() - start > MAX_TIME) {
        break;
      }
    }

    return validRes;
  }

  private List<String> getTelemetryInsIds(String resType, long period, List<String> resIds) {
    Map<String, Object> param = new HashMap<>(1);
    param.put("resType", resType);
    param.put("resIds", resIds);
    // -2 stands for all periods, so no period filter is applied
    if (period != -2L) {
      param.put("period", period);
    }
    List<UnifiedMonitorInstanceModel> resInsList = invGPServiceProxy.queryResInsByResIds(param);
    List<String> telemetryInstUuids = new ArrayList<>(ONE_THOUSAND);
    telemetryInstUuids.addAll(
        resInsList.stream().map(UnifiedMonitorInstanceModel::getResInsId).map(Objects::toString)
            .collect(Collectors.toSet()));
    return telemetryInstUuids;
  }

  /**
   * Ids already monitored by another period of the NE are mapped to instance ids and updated
   * through the proxy, and the rest are returned. An empty input gives an empty set. If the NE has
   * no instances at all, every id is returned.
   */
  public Set<String> processUnMonitoredResIds(UpdateInfo updateInfo, Set<String> resIds,
      Map<String, String> resId2InstanceIdMap) {
    if (CollectionUtils.isEmpty(resIds)) {
      LOGGER.warn("don not need to filter the stop res ids");
      return new HashSet<>(1);
    }
    String resType = Objects.toString(updateInfo.getResType());
    String neId = Objects.toString(updateInfo.getNeId());

    // 1.查询全周期的所有实例的resIds
    List<Map<String, Object>> allMonitorIns =
        getSubMonitorInstWithOutInv(resType, -2L, Collections.singletonList(neId));
    if (CollectionUtils.isEmpty(allMonitorIns)) {
      LOGGER.warn("The all-period instance does not exist.");
      return new HashSet<>(resIds);
    }
    String period = updateInfo.getPeriod();
    // 2.过滤api传递的resIds，进而获得新增的resIds
    Set<String> filterResIds = new HashSet<>(1);
    Set<String> allOtherPeriodResId = new HashSet<>(resIds.size());
    allOtherPeriodResId.addAll(allMonitorIns.stream()
        .filter(ins -> !Objects.toString(period).equals(Objects.toString(ins.get("period_id"))))
        .map(elem -> Objects.toString(elem.get("res_ins_id")))
        .collect(Collectors.toSet()));
    // Example: resIds {a,b}, a at period 900, b at 300, update period 300: allOtherPeriodResId is
    // {a}, so {b} is returned and a is updated.
    filterResIds.addAll(
        resIds.stream().filter(resId -> !allOtherPeriodResId.contains(resId))
            .collect(Collectors.toSet()));

    // 3.已有其他周期的任务实例，仅更新instance表
    List<String> existedOtherPeriodResIds = new ArrayList<>(resIds.size());
    existedOtherPeriodResIds.addAll(resIds.stream().filter(allOtherPeriodResId::contains)
        .collect(Collectors.toSet()));
    // A resource id missing from resId2InstanceIdMap yields a null element. The list replaces
    // instanceIds even when empty.
    updateInfo.setInstanceIds(existedOtherPeriodResIds.stream().map(resId2InstanceIdMap::get)
        .collect(Collectors.toList()));

    if (CollectionUtils.isNotEmpty(updateInfo.getInstanceIds())) {
      LOGGER.warn("Only update instance table, updateInfo :{}", JsonUtil.toJson(updateInfo));
      invGPServiceProxy.updateMonitorInstance(updateInfo);
    }
    return filterResIds;
  }
}
