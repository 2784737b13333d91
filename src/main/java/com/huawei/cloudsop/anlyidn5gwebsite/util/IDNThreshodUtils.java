/*
 * Works out which resource instances go over their performance-alarm thresholds. getLJthreshods
 * gathers an indicator-to-threshold map for each resource type. calcOverResult then checks each
 * row of a history Response against those maps and writes true or false per instance into a map
 * the caller passes in. getThreshod picks the threshold and lets FlexE ports of resource 5005
 * borrow thresholds from resource 5021. get1060OverResult instead compares rows against upper and
 * lower limits read from each row's own inventory fields. getifitThresholds separately fetches the
 * iFitFlow threshold resources configured in the alarm service.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gservice.model.Resources;
import com.huawei.cloudsop.anlyidn5gservice.perfport.PerfPort;
import com.huawei.cloudsop.anlyidn5gservice.perfport.PerfPortManager;
import com.huawei.cloudsop.anlyidn5gservice.perfport.PerfPortsInfo;
import com.huawei.cloudsop.anlyidn5gservice.threshold.util.PerfAlarmThresholdUtil;
import com.huawei.cloudsop.anlyidn5gwebsite.model.AlarmMgmtRsp;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.sqm.cbb.common.api.RestSender;
import com.misara.cbb.dataquery.history.resp.Response;
import com.misara.cbb.dataquery.history.resp.Result;
import com.misara.cbb.dataquery.history.resp.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public final class IDNThreshodUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(IDNThreshodUtils.class);

    private static final String ALARM_NEW_URL = "/rest/anlymodelservice/v1/alarm/threshold";

    private IDNThreshodUtils() {
    }

    /**
     * 获取各资源指标的告警阈值
     *
     * @param resAndindicators map 资源和指标
     * @return 阈值列表
     */
    public static Map<String, Map<String, Double>> getLJthreshods(Map<String, List<String>> resAndindicators) {
        // The result is keyed by resource id, and each value maps indicator names to thresholds as
        // returned by PerfAlarmThresholdUtil.
        Map<String, Map<String, Double>> thresholds = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : resAndindicators.entrySet()) {
            String resID = entry.getKey();
            List<String> indicators = entry.getValue();
            thresholds.put(resID, PerfAlarmThresholdUtil.getAlarmThreshold(resID, indicators));
        }
        return thresholds;
    }

    /**
     * 获取门户管理配置的阈值
     *
     * @param solutions    方案
     * @param resourceType 资源类型
     * @return 阈值列表
     */
    public static List<Resources> getifitThresholds(String solutions, String resourceType) {
        String threshold = null;
        try {
            Map<String, Object> paras = new HashMap<>();
            paras.put("solutions", "MobileCarrier");
            // The request always sends solutions=MobileCarrier, whatever arguments the caller
            // passes.
            threshold = RestSender.get(ALARM_NEW_URL, paras, String.class);
        } catch (ServiceException e) {
            LOGGER.error("get threslds  ServiceException.");
            // When the alarm service fails, the caller gets an empty list instead of an exception.
            return new ArrayList<>();
        }
        List<AlarmMgmtRsp> alarms = JsonUtils.fromJson(threshold, new TypeReference<List<AlarmMgmtRsp>>() {
        });
        List<Resources> resourcesList = new ArrayList<>();
        // Null entries and entries with no resources are skipped. From each other entry, only the
        // first resource of type iFitFlow is kept.
        for (AlarmMgmtRsp alarmMgmtRsp : alarms) {
            if (alarmMgmtRsp != null && alarmMgmtRsp.getResources().size() > 0) {
                for (Resources resources : alarmMgmtRsp.getResources()) {
                    if ("iFitFlow".equals(resources.getResourceType())) {
                        resourcesList.add(resources);
                        break;
                    }

                }
            }
        }
        return resourcesList;
    }

    /**
     * 计算超阈值结果记录
     *
     * @param resID          资源id
     * @param perfData       性能数据
     * @param ljThreshods    路径推断阈值
     * @param overThreshodResult 是否超过阈值结果记录
     * @param perfPortsInfo perfPortsInfo
     */
    public static void calcOverResult(
            String resID,
            Response perfData,
            Map<String, Map<String, Double>> ljThreshods,
            Map<String, Boolean> overThreshodResult, PerfPortsInfo perfPortsInfo) {
        List<Result> resultList = perfData.getResultSet();
        // An empty result set leaves overThreshodResult unchanged.
        if (CollectionUtils.isEmpty(resultList)) {
            return;
        }

        for (Result result : resultList) {
            List<Row> rows = result.getRows();
            for (Row row : rows) {
                String resInsId = row.getResId();
                // For resource types 2101, 5022 and 5007, the instance id comes from inventory
                // fields 1009, 1007 and 1012. For other types, the row's resId is used.
                if ("2101".equals(resID)) {
                    resInsId = row.getInventory().get("1009");
                } else if ("5022".equals(resID)) {
                    resInsId = row.getInventory().get("1007");
                } else if ("5007".equals(resID)) {
                    resInsId = row.getInventory().get("1012");
                }
                // Every instance seen is first recorded as false, so the map also lists instances
                // under the threshold. putIfAbsent keeps any earlier true result.
                overThreshodResult.putIfAbsent(resInsId, false);
                Map<String, Double> data = row.getData();
                for (Map.Entry<String, Double> entry : data.entrySet()) {
                    String indicatorName = entry.getKey();
                    Double indicatorValue = entry.getValue();
                    Double td = getThreshod(indicatorName, resID, ljThreshods, perfPortsInfo, resInsId);
                    // A value equal to the threshold counts as exceeded. A null value, a null
                    // threshold or a null instance id never marks an instance.
                    if (indicatorValue != null && td != null && resInsId != null && indicatorValue >= td) {
                        overThreshodResult.put(resInsId, true);
                        if (perfPortsInfo != null) {
                            String finalResInsId = resInsId;
                            // Also marks the original ifId of every perf port whose related port
                            // ids for this resource type include the exceeded instance.
                            perfPortsInfo.getPerfPortMap().values().forEach(perfPort -> {
                                List<String> portIdList =
                                        PerfPortManager.getRelativePortIds(perfPortsInfo.getDomainType(), perfPort,
                                                resID);
                                if (portIdList != null && portIdList.contains(finalResInsId)) {
                                    String originIf = perfPort.getIfId();
                                    overThreshodResult.put(originIf, true);
                                }
                            });
                        }
                        // After one indicator in a row is exceeded, the rest of that row's
                        // indicators are skipped.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取门限
     *
     * @param indicatorName  指标
     * @param resID          资源id
     * @param ljThreshods    路径推断阈值
     * @param perfPortsInfo  perfPortsInfo
     * @param resInsId       id
     * @return  门限值
     */
    private static Double getThreshod(
            String indicatorName,
            String resID,
            Map<String, Map<String, Double>> ljThreshods,
            PerfPortsInfo perfPortsInfo,
            String resInsId) {
        // ljThreshods must hold an entry for resID, because its inner map is read without a null
        // check.
        if (!StringUtils.equals(resID, "5005")) {
            return ljThreshods.get(resID).get(indicatorName);
        }
        Double td = ljThreshods.get(resID).get(indicatorName);
        if (perfPortsInfo == null) {
            return td;
        }
        Map<String, PerfPort> perfPortMap = perfPortsInfo.getPerfPortMap();
        for (Map.Entry<String, PerfPort> perfPort : perfPortMap.entrySet()) {
            if (StringUtils.equals(perfPort.getKey(), resInsId) && isFlexePort(perfPort.getValue())) {
                // FlexE 端口使用 5021 资源的门限
                Double tmp = Double.MAX_VALUE;
                String flexeId = "5021";
                if (StringUtils.equals("10014", indicatorName)) {
                    tmp = ljThreshods.get(flexeId).get("10014");
                }

                if (StringUtils.equals("10016", indicatorName)) {
                    tmp = ljThreshods.get(flexeId).get("10011");
                }

                if (StringUtils.equals("10033", indicatorName)) {
                    tmp = ljThreshods.get(flexeId).get("10017");
                }

                // td is replaced only when one of the three mapped indicators matched. Any other
                // indicator keeps the 5005 threshold.
                if (tmp != Double.MAX_VALUE) {
                    td = tmp;
                }
            }
        }
        return td;
    }

    /**
     * A port counts as FlexE when its type string equals one of four fixed values, two written in
     * decimal and two in hex.
     */
    private static boolean isFlexePort(PerfPort perfPort) {
        String portType = perfPort.getPortType();
        return StringUtils.equals(portType , "65635")
                || StringUtils.equals(portType , "65636")
                || StringUtils.equals(portType , "0x10063")
                || StringUtils.equals(portType , "0x10064");
    }

    /**
     * Marks an instance true when the sent value (10004) is at or above inventory limit 1020 or at
     * or below 1021, or when the received value (10002) is likewise outside limits 1017 and 1018.
     * Example: sent 95 against limits 90 and 10 marks the instance true. The returned map is the
     * same map that was passed in, except when there are no results: then an empty map is returned
     * and the input map is left as it was.
     */
    public static Map<String, Boolean> get1060OverResult(Response perfData,
            Map<String, Boolean> overThreshodResult) {
        List<Result> resultList = perfData.getResultSet();
        if (CollectionUtils.isEmpty(resultList)) {
            return Collections.emptyMap();
        }
        for (Result result : resultList) {
            List<Row> rows = result.getRows();
            for (Row row : rows) {
                String resInsId = row.getResId();
                overThreshodResult.putIfAbsent(resInsId, false);
                Map<String, Double> data = row.getData();
                Map<String, String> inventory = row.getInventory();


                // 计算出端
                if (data.get("10004") != null) {
                    double send = data.get("10004");
                    // The inventory limit fields must hold numeric text, because
                    // Double.parseDouble fails on null or non-numeric values.
                    double sendTop = Double.parseDouble(inventory.get("1020"));
                    double sendLeast = Double.parseDouble(inventory.get("1021"));
                    if (send >= sendTop || send <= sendLeast) {
                        overThreshodResult.put(resInsId, true);
                    }
                }

                if (data.get("10002") != null) {
                    double receive = data.get("10002");
                    double receiveTop = Double.parseDouble(inventory.get("1017"));
                    double receiveLeast = Double.parseDouble(inventory.get("1018"));
                    if (receive >= receiveTop || receive <= receiveLeast) {
                        overThreshodResult.put(resInsId, true);
                    }
                }
            }
        }


        return overThreshodResult;
    }
}
