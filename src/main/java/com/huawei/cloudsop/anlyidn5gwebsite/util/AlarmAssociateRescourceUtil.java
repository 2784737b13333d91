/*
 * Resolves alarm-related resources and thresholds. It maps resource-type codes to inventory types
 * and column names, looks up device and display names for resource uuids through the inventory
 * service, and finds resource uuids linked to IP interfaces through an OLAP history query. It also
 * collects interface ids from multi-flow path responses and builds per-indicator threshold lists,
 * either from threshold definitions for a resource type or from the iFit flow threshold
 * configuration. The static maps filled in the static block are lookup tables shared by the query
 * methods. The OLAP lookup goes through the injected NodebFlowRestUtils, so it needs the
 * Spring-managed instance.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gservice.model.Comparelist;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathResp;
import com.huawei.cloudsop.anlyidn5gservice.model.Metric;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiFlowPathResp;
import com.huawei.cloudsop.anlyidn5gservice.model.Resources;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Response;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;
import com.sqm.cbb.alarm.threshold.IndicatorThreshold;
import com.sqm.cbb.alarm.threshold.ThresholdUtil;
import com.sqm.cbb.alarm.threshold.ThresholdValue;
import com.misara.cbb.dataquery.history.req.Condition;
import com.misara.cbb.dataquery.history.req.Expression;
import com.misara.cbb.dataquery.history.req.Filter;
import com.misara.cbb.dataquery.history.req.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Component
public final class AlarmAssociateRescourceUtil {
    /**
     * Alarm severity levels used as keys into an indicator's ThresholdValue map; getThreshold
     * reads them in critical, major, minor, warning order, and that order is the order of its
     * output list.
     */
    private static final int CRITICAL = 1;

    private static final int MAJOR = 2;

    private static final int MINOR = 3;

    private static final int WARNING = 4;

    private static final OssLog LOGGER = OssLogFactory.getLogger(AlarmAssociateRescourceUtil.class);

    /**
     * Used as both the condition criteria and the expression id, so the OLAP filter's criteria
     * points at the single expression built in getResUuidsByIpInf.
     */
    private static final String STATE = "invFilterExp";

    /**
     * Period in minutes for the OLAP query, and also the suffix of the queried table name.
     */
    private static final int FIFIEEN_MINUTE = 15;

    /**
     * Index of showName in the property list built by getAllLocation, which is uuid, then device
     * name, then showName.
     */
    private static final int INDEX_TWO = 2;

    /**
     * Resource types whose inventory records carry the device name under the first DEV_NAMES
     * entry; every other type uses the second entry.
     */
    private static final Map<String, String> DEV_NAME_MAP = new HashMap<>();

    private static final String[] DEV_NAMES = new String[] { "deviceName", "devName" };

    /**
     * Per resource type, the property number of the OLAP column that getResUuidsByIpInf matches
     * against IP interface uuids.
     */
    private static final Map<String, Object> DEV_ID_MAP = new HashMap<>();

    /**
     * Resource-type code to inventory model type name, passed to PerfInvService.queryInventory by
     * getLocationInfo.
     */
    private static final Map<String, String> RES_MAP = new HashMap<>();

    static {
        DEV_NAME_MAP.put("5005", DEV_NAMES[0]);
        DEV_NAME_MAP.put("5022", DEV_NAMES[0]);

        DEV_ID_MAP.put("5022", "1007");
        DEV_ID_MAP.put("2101", "1009");
        DEV_ID_MAP.put("5007", "1012");
        DEV_ID_MAP.put("5021", "1009");

        RES_MAP.put("5005", "PTN_Ethernetport");
        RES_MAP.put("5021", "FlexEthInterface");
        RES_MAP.put("5007", "Laser");
        RES_MAP.put("5022", "QoSPRI");
        RES_MAP.put("2080", "IPInterface");
        RES_MAP.put("2101", "XQosIfQueue");
        RES_MAP.put("1060", "IpOpticalPort");
    }

    @Autowired
    private NodebFlowRestUtils nodebFlowRestUtils;

    private AlarmAssociateRescourceUtil() {}

    /**
     * 获取对应级别的上限值
     */
    private static Double getRaiseValue(int level, Map<Integer, ThresholdValue> indicatorThreshold) {
        // A level with no configured threshold yields null, which getThreshold turns into the
        // string "null".
        ThresholdValue threshold = indicatorThreshold.get(level);
        if (null == threshold) {
            return null;
        }
        return threshold.getRaiseValue();
    }

    /**
     * Builds one location label per resource by running one inventory query per resource type in
     * setMap. Keys contain the type, so results from different types do not overwrite each other.
     */
    public Map<String, String> getAllLocation(Map<String, Set<String>> setMap, long[] times) {
        Map<String, String> map = new HashMap<>(1);
        setMap.forEach((key, value) -> {
            // The order matters: getLocationInfo reads index 1 as the device name and index 2 as
            // the show name.
            List<String> properties = new ArrayList<>(1);
            properties.add("uuid");
            properties.add(DEV_NAME_MAP.getOrDefault(key, DEV_NAMES[1]));
            properties.add("showName");
            map.putAll(getLocationInfo(key, value, properties));
        });
        return map;
    }

    private Map<String, String> getLocationInfo(String resType, Set<String> ipInfUuids, List<String> properties) {
        Map<String, String> map = new HashMap<>(1);
        // A null or empty uuid set returns an empty map without querying the inventory.
        if (ipInfUuids == null || ipInfUuids.isEmpty()) {
            return map;
        }
        HashMap<String, Object> filterMap = new HashMap<>();
        // Restricts the query to records with status 0 whose uuid is in the given set.
        filterMap.put("status", 0);
        filterMap.put("uuid", ipInfUuids);
        try {
            PerfInvDatas invDatas = PerfInvService.queryInventory(RES_MAP.get(resType), filterMap, properties, null, null);
            Map<String, Map<String, Object>> datas = invDatas.getDatas();
            for (Map.Entry<String, Map<String, Object>> entry : datas.entrySet()) {
                String resId = entry.getKey();
                Map<String, Object> data = entry.getValue();
                String devName = data.getOrDefault(properties.get(1), "").toString();
                String showName = data.getOrDefault(properties.get(INDEX_TWO), "").toString();
                // Example: type 5005, resource id abc, device R1 and show name P1 give the entry
                // 5005_abc -> "R1 P1". Missing fields become empty strings, so a label can have a
                // leading or trailing space.
                map.put(resType + "_" + resId, devName + " " + showName);
            }
        } catch (ServiceException e) {
            // A ServiceException from the query is logged and the map comes back empty.
            LOGGER.error("getLocationInfo fail: {}", e.getMessage());
        }
        return map;
    }

    /**
     * Finds resource uuids linked to the given IP interfaces. It queries the 15-minute OLAP table
     * of resType between startTime and endTime, filters the interface column with an "in" list,
     * and collects the distinct values of column r<resType>_p1004.
     */
    public List<String> getResUuidsByIpInf(List<String> ipInfUuids, String resType, long startTime, long endTime) {
        if (ipInfUuids == null || ipInfUuids.isEmpty()) {
            LOGGER.warn("the ip inf uuids is null!");
            return new ArrayList<>();
        }
        Request req = new Request();
        List<String> properties = new ArrayList<>();
        // Example: resType 2101 gives the filter column r2101_p1009.
        String devIdProperty = "r" + resType + "_p" + DEV_ID_MAP.get(resType);
        properties.add(devIdProperty);
        properties.add("r" + resType + "_p1004");
        req.setProperties(properties);
        req.setNewModel(false);
        req.setType("tbl_data_res_" + resType + "_" + FIFIEEN_MINUTE);
        req.setStartTime(startTime);
        req.setEndTime(endTime);
        req.setPeriod(FIFIEEN_MINUTE);
        Condition invCon = new Condition();
        invCon.setCriteria(STATE);
        Expression expression = new Expression();
        expression.setId(STATE);
        expression.setName(devIdProperty);
        expression.setOperator("in");
        // Produces an "in" value such as (u1,u2,u3); the uuids are joined without quoting.
        String ipInfUuidStr = "(" + StringUtils.arrayToDelimitedString(ipInfUuids.toArray(), ",") + ")";
        expression.setValue(ipInfUuidStr);
        List<Expression> expressionList = new ArrayList<>(1);
        expressionList.add(expression);
        invCon.setCondList(expressionList);
        Filter filter = new Filter();
        filter.setInvFilter(invCon);
        filter.setOperator("and");
        req.setFilter(filter);
        Response response = nodebFlowRestUtils.getNewModelDatasByOlap(req);
        // A null response or result set gives an empty list. Rows without inventory or without the
        // uuid column are skipped, and duplicates collapse through the set, so the order is
        // unspecified.
        if (response != null && response.getResultSet() != null) {
            Set<String> resUuids = new HashSet<>(1);
            response.getResultSet().forEach(result -> {
                if (result.getRows() != null) {
                    result.getRows().forEach(row -> {
                        if (row.getInventory() != null) {
                            String uuid = row.getInventory().get("r" + resType + "_p1004");
                            if (uuid != null) {
                                resUuids.add(uuid);
                            }
                        }
                    });
                }
            });
            return new ArrayList<>(resUuids);
        }
        return new ArrayList<>();
    }

    /**
     * Reads the dtsProperty attribute of each FlexEth interface with a given uuid and splits its
     * comma-separated value into ids, keeping duplicates. A record missing the attribute adds one
     * empty string, because splitting an empty string yields a single empty element.
     */
    public List<String> getRelativeIdByFlexEth(List<String> ipInfUuids, String dtsProperty) {
        List<String> dtsIds = new ArrayList<>(1);
        if (ipInfUuids.size() == 0) {
            return dtsIds;
        }
        List<String> properties = new ArrayList<>(1);
        properties.add(dtsProperty);
        HashMap<String, Object> filterMap = new HashMap<>();
        filterMap.put("status", 0);
        filterMap.put("uuid", ipInfUuids);
        try {
            PerfInvDatas invDatas = PerfInvService.queryInventory("FlexEthInterface", filterMap, properties, null, null);
            Map<String, Map<String, Object>> datas = invDatas.getDatas();
            for (Map.Entry<String, Map<String, Object>> entry : datas.entrySet()) {
                Map<String, Object> data = entry.getValue();
                String idList = data.getOrDefault(properties.get(0), "").toString();
                dtsIds.addAll(Arrays.asList(idList.split(",")));
            }
        } catch (ServiceException e) {
            LOGGER.error("getRelativeIdByFlexEth fail: {}", e.getMessage());
        }
        return dtsIds;
    }

    /**
     * Collects the distinct in- and out-interface ids from every hop of every sub flow path,
     * skipping null sub paths, null hops and null ids.
     */
    private List<String> getTimRangeFlowInfUuids(FlowPathResp flowPathResp) {
        Set<String> uuidSet = new HashSet<>(1);
        if (flowPathResp == null || flowPathResp.getFlowPath() == null) {
            return new ArrayList<>(uuidSet);
        }
        flowPathResp.getFlowPath().forEach(subFlowPathRespDto -> {
            if (subFlowPathRespDto.getSubFlowPath() == null) {
                return;
            }
            subFlowPathRespDto.getSubFlowPath().forEach(hopRespDto -> {
                if (hopRespDto == null) {
                    return;
                }
                if (hopRespDto.getInIfcId() != null) {
                    uuidSet.add(hopRespDto.getInIfcId());
                }
                if (hopRespDto.getOutIfcId() != null) {
                    uuidSet.add(hopRespDto.getOutIfcId());
                }
            });
        });
        return new ArrayList<>(uuidSet);
    }

    /**
     * Merges interface ids across all flow paths and all their time ranges. A null response or
     * path list is logged and gives an empty list.
     */
    public List<String> getInfIds(MultiFlowPathResp rsp) {
        Set<String> infIds = new HashSet<>(1);
        if (rsp == null || rsp.getFlowPaths() == null) {
            LOGGER.warn("flow path is null!");
        } else {
            rsp.getFlowPaths().forEach(elem -> {
                if (elem.getFlowPathsTimeRange() != null) {
                    elem.getFlowPathsTimeRange().forEach(timeRangeFlowPath -> infIds.addAll(getTimRangeFlowInfUuids(timeRangeFlowPath)));
                }
            });
        }
        // Empty-string ids are dropped here; the order of the result is unspecified because it
        // comes from a hash set.
        return new ArrayList<>(infIds.stream().filter(elem -> !"".equals(elem)).collect(Collectors.toSet()));
    }

    /**
     * Returns a list of threshold strings for each indicator id. The old model gives four raise
     * values from the resource type's definitions. The new model gives one string of high_low
     * pairs taken from the matching iFit flow metric.
     */
    public Map<String, List<String>> getThreshold(String resType, List<String> indicators, boolean isNew) {
        // 旧模型：按资源类型查询告警阈值
        if (!isNew) {
            Map<String, List<String>> indicatorThreshods = new HashMap<>(1);
            // resType and each indicator must be numeric strings, otherwise parseInt throws
            // NumberFormatException.
            IndicatorThreshold[] thresholds = ThresholdUtil.getThresholds(Integer.parseInt(resType));
            if (ObjectUtils.isEmpty(thresholds)) {
                return indicatorThreshods;
            }
            Map<String, List<String>> outMap = new HashMap<>(1);
            for (String indicator : indicators) {
                // Every indicator gets an entry even without a matching definition; in that case
                // its list holds four "null" strings.
                outMap.putAll(getThreshold(thresholds, Integer.parseInt(indicator)));
            }
            return outMap;
        }
        // 新模型：从iFit流阈值配置中读取
        List<Resources> ifitThreshod = IDNThreshodUtils.getifitThresholds("MobileCarrier", "iFitFlow");
        Map<String, List<String>> outMap = new HashMap<>(1);
        if (!ifitThreshod.isEmpty()) {
            // Only the metrics of the first configured iFit resource are consulted.
            List<Metric> metrics = ifitThreshod.get(0).getMetrics();
            for (String indicator : indicators) {
                for (Metric metric : metrics) {
                    if (metric.getMetricId().equals(indicator)) {
                        List<String> thresholds = new ArrayList<>();
                        if (metric.getComparelist().size() > 0) {
                            // Example: thresholds with high 100, low 80 and high 200, low 150 give
                            // "100_80,200_150"; only the first compare list is used.
                            String thresholdStr = metric.getComparelist().get(0).getThreshold().stream()
                                    .map(threshold -> threshold.getHighValue() + "_" + threshold.getLowValue()).
                                            reduce((a, b) -> a + "," + b).get();
                            thresholds.add(thresholdStr);
                        }
                        // A matching metric with no compare list maps to an empty list; an
                        // indicator with no matching metric gets no entry at all.
                        outMap.put(indicator, thresholds);
                    }
                }
            }
        } else {
            LOGGER.warn("the ifitflow threshold is null!");
        }
        return outMap;
    }

    /**
     * Uses the values of the first definition whose indicator id matches. With no match, all four
     * levels become "null". Example: only critical 90.0 and major 80.0 configured gives [90.0,
     * 80.0, null, null] under the indicator's id.
     */
    public Map<String, List<String>> getThreshold(IndicatorThreshold[] thresholds, int indicator) {
        Map<Integer, ThresholdValue> indicatorThreshold = new HashMap<>();
        for (IndicatorThreshold threshold: thresholds) {
            if (indicator == threshold.getIndicatorId()) {
                indicatorThreshold = threshold.getValues();
                break;
            }
        }
        Double criticalRaise = getRaiseValue(CRITICAL, indicatorThreshold);
        Double majorRaise = getRaiseValue(MAJOR, indicatorThreshold);
        Double minorRaise = getRaiseValue(MINOR, indicatorThreshold);
        Double warningRaise = getRaiseValue(WARNING, indicatorThreshold);
        List<String> allLevel = new ArrayList<>(1);
        allLevel.add(String.valueOf(criticalRaise));
        allLevel.add(String.valueOf(majorRaise));
        allLevel.add(String.valueOf(minorRaise));
        allLevel.add(String.valueOf(warningRaise));
        Map<String, List<String>> outMap = new HashMap<>(1);
        outMap.put(Integer.toString(indicator), allLevel);
        return outMap;
    }

}
