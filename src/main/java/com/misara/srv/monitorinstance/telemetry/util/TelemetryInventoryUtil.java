/*
 * Builds parameter maps for inventory and monitoring-instance queries, and filters devices for
 * telemetry monitoring. Paging and sort options are copied from a QueryResConditionParam into a
 * parameter map. Filter maps are split by value type into number, string, empty and list groups.
 * The filter that links resources to devices reads property types over REST and caches them per
 * resource type in a static map. Other helpers read "true" flags from ConfigMgr maps, filter
 * devices by supported type or by matched type and version, page through uncreated sub-instance
 * ids, and build duplicate-check maps for instance creation.
 */
package com.misara.srv.monitorinstance.telemetry.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.performancemonitorservice.model.FilterInfo;
import com.huawei.cloudsop.performancemonitorservice.model.QueryResConditionParam;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.CommonUtil;
import com.misara.cbb.util.ConfigMgr;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.unifymgr.common.UniCollectUtil;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.MatchedNeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TelemetryInventoryUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(TelemetryInventoryUtil.class);
    /**
     * Removed from the device type in filterDevice before any type matching.
     */
    private static final String DEV_NAME_SUFFIX_V8 = "(V8)";
    // 10表示属性值为int类型
    private static final int INT_DATA_TYPE = 10;

    private static final String RES_TYPE = "resType";

    private static final String TRUE = "true";

    private static final int CAPACITY_ONE = 1;

    private static final int CAPACITY_TWO = 2;

    private static final int CAPACITY_FOUR = 4;

    private static final int CAPACITY_FIVE = 5;

    /**
     * Per-resource-type property cache shared by all callers. getConfigProperties reuses only
     * non-empty lists and fills the cache while holding the class lock.
     */
    private static final Map<String, List<Map<String, Object>>> RES_TYPE_PROPERTIES = new ConcurrentHashMap<>();

    private TelemetryInventoryUtil() {
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric id, and getConfigProperties
     * does not catch it.
     */
    private static List<Map<String, Object>> getPropertyList(String resSpecID) throws ServiceException {
        String url = "/rest/misaRa/svc-sysconfig/v1/model/inventory/res_spec/" + Integer.parseInt(resSpecID);
        RestfulParametes restfulParametes = new RestfulParametes();
        LOGGER.info("rest url get : {}", url);
        RestfulResponse response = HttpUtil.getRestfulProxy().get(url, restfulParametes);
        CommonUtil.checkResponse(url, response);
        Map<String, Object> modelResp = JsonUtil.fromJson(response.getResponseContent(), new MapTypeReference());
        // The body is a JSON object whose "response" field is turned back into text and parsed a
        // second time as a list of property maps.
        return JsonUtil.fromJson(Objects.toString(modelResp.get("response")), new ListTypeReference());
    }

    /**
     * 增加分页排序参数
     */
    public static void fillQueryPageParam(QueryResConditionParam queryResConditionParam,
                                          Map<String, Object> params) {
        // Sort parameters are written on every call, even when no paging values are added.
        fillOrderParam(queryResConditionParam, params);
        Integer limit = null;
        Long offset = null;
        Long curPage = queryResConditionParam.getCurPage();
        Integer numPerPage = queryResConditionParam.getNumPerPage();
        // Paging is added only when both values are set and curPage is positive. Example: curPage
        // 3 and numPerPage 20 give limit 20 and offset 40. The offset is computed as a long.
        if (curPage != null && numPerPage != null) {
            if (curPage > 0) {
                limit = queryResConditionParam.getNumPerPage();
                offset = (queryResConditionParam.getCurPage() - 1) * queryResConditionParam.getNumPerPage();
            }
        }
        if (limit != null) {
            params.put("limit", limit);
        }
        if (offset != null) {
            params.put("offset", offset);
        }
    }

    /**
     * 增加排序参数
     */
    public static void fillOrderParam(QueryResConditionParam queryResConditionParam, Map<String, Object> params) {
        String direction = queryResConditionParam.getDirection();
        String sortBy = queryResConditionParam.getSortBy();
        String sqlDirection = "asc";
        // Any value other than exactly "desc", including "DESC" or null, sorts ascending.
        if ("desc".equals(direction)) {
            sqlDirection = "desc";
        }
        if (sortBy == null) {
            sortBy = "1004";
        }
        params.put("sortBy", sortBy);
        params.put("direction", sqlDirection);
    }

    /**
     * Sorts each entry into one typed group and returns only the non-empty groups. Entries with an
     * invalid key or a null value are skipped, and values of an unhandled type are only logged. A
     * null or empty input gives an empty map.
     */
    public static Map<String, Object> convertFilterParam(Map<String, Object> filterMap) {
        Map<String, String> strFilter = new HashMap<>();
        Map<String, String> emptyFilter = new HashMap<>();
        Map<String, Number> numberFilter = new HashMap<>();
        Map<String, Object> listFilter = new HashMap<>();
        boolean needEscape = false;
        if (filterMap != null && !filterMap.isEmpty()) {
            for (Map.Entry<String, Object> entry : filterMap.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (!CommonUtils.isValidKey(key) || value == null) {
                    continue;
                }
                // Numbers are tested first, so a numeric value never reaches the string branches.
                if (CommonUtils.isNumber(value)) {
                    numberFilter.put(key, (Number) value);
                } else if (CommonUtils.isValidValueStr(value)) {
                    // An empty string goes to its own group instead of becoming a string filter.
                    if ("".equals(String.valueOf(value))) {
                        emptyFilter.put(key, "");
                    } else {
                        String tmpStr = (String) value;
                        // 需要把传入参数中的下划线转义
                        if (tmpStr.contains("_")) {
                            needEscape = true;
                            tmpStr = tmpStr.replace("_", "\\_");
                            strFilter.put(key, tmpStr);
                        } else {
                            strFilter.put(key, tmpStr);
                        }
                    }
                } else if (value instanceof List) {
                    listFilter.put(key, value);
                } else {
                    LOGGER.error("param error:{}", value);
                }
            }
        }
        return getFilterMap(strFilter, emptyFilter, numberFilter, listFilter, needEscape);
    }

    /**
     * Each typed group is stored under its own key, and the list group is stored under
     * "propertyMap2List".
     */
    private static Map<String, Object> getFilterMap(Map<String, String> strFilter, Map<String, String> emptyFilter,
                                                    Map<String, Number> numberFilter,
                                                    Map<String, Object> listFilter,
                                                    boolean needEscape) {
        Map<String, Object> map = new HashMap<>(CAPACITY_FOUR);
        if (!numberFilter.isEmpty()) {
            map.put("numberFilter", numberFilter);
        }
        if (!strFilter.isEmpty()) {
            map.put("strFilter", strFilter);
        }
        if (!listFilter.isEmpty()) {
            map.put("propertyMap2List", listFilter);
        }
        if (!emptyFilter.isEmpty()) {
            map.put("emptyFilter", emptyFilter);
        }
        if (needEscape) {
            map.put("needEscape", TRUE);
        }
        return map;
    }

    /**
     * 构造资源关联设备的查询过滤参数
     */
    public static Map<String, Object> constructFilterMap(String resTypeId, List<String> devIds,
                                                         Map<String, Object> condition) {
        // 关联字段从配置中获取
        Map<String, String> relatedMap = ConfigMgr.getConfigMap("resourceRelatedNe");
        // This is null when the config has no entry for resTypeId. In that case no property id
        // matches below, and the else branch stores the device ids under a null key.
        String relatedProperty = relatedMap.get(resTypeId);
        LOGGER.info("relatedMap from config file for resType {} is {}", resTypeId, relatedProperty);
        // 初始化查询参数
        Map<String, Object> filterMap = new HashMap<>();

        // 先取出该资源查询设备属性字段的类型，然后根据类型设置filter。目前型是字符串和整型
        List<Map<String, Object>> propertys = getConfigProperties(resTypeId);

        // 没有属性信息时按资源类型决定过滤参数的类型，1010类型使用字符串
        if (!CollectionUtils.isEmpty(propertys)) {
            // The first property whose id ends with the configured field name, ignoring case,
            // decides the value type. Later matches are ignored.
            for (Map<String, Object> propertyMap : propertys) {
                String idStr = Objects.toString(propertyMap.get("id"), null);
                if (StringUtils.endsWithIgnoreCase(idStr, relatedProperty)) {
                    Integer propertyType = (Integer) propertyMap.get("type");
                    // If any id is not a valid long, e.g. "12a", the whole list falls back to the
                    // original strings.
                    if ((propertyType) == INT_DATA_TYPE) {
                        try {
                            // 把str类型的devIds转化为long类型的devIds，是为了设置number类型的过滤参数
                            List<Long> longDevIds = devIds.stream().map(Long::valueOf).collect(Collectors.toList());
                            filterMap.put(relatedProperty, longDevIds);
                        } catch (NumberFormatException e) {
                            LOGGER.warn("Cannot transfer the devIds {} to Long, and set it as String!", devIds);
                            filterMap.put(relatedProperty, devIds);
                        }
                    } else {
                        filterMap.put(relatedProperty, devIds);
                    }
                    break;
                }
            }
        } else {
            // Used when the property fetch failed or returned nothing. Here no
            // NumberFormatException is caught, so a non-numeric id makes the call throw.
            if (!"1010".equals(resTypeId)) {
                filterMap.put(relatedProperty, devIds.stream().map(Long::valueOf).collect(Collectors.toList()));
            } else {
                filterMap.put(relatedProperty, devIds);
            }
        }
        // 再把其它条件参数设置到filterMap中去
        if (condition != null && !condition.isEmpty()) {
            for (Map.Entry<String, Object> entry : condition.entrySet()) {
                filterMap.put(entry.getKey(), entry.getValue());
            }
        }
        return filterMap;
    }

    /**
     * Being synchronized, concurrent first calls for one type fetch only once. A ServiceException
     * returns null and caches nothing, and an empty result is fetched again on the next call.
     */
    private static synchronized List<Map<String, Object>> getConfigProperties(String resTypeId) {
        List<Map<String, Object>> propertys;
        try {
            propertys = RES_TYPE_PROPERTIES.get(resTypeId);
            if (CollectionUtils.isEmpty(propertys)) {
                propertys = getPropertyList(resTypeId);
                RES_TYPE_PROPERTIES.put(resTypeId, propertys);
            }
        } catch (ServiceException e) {
            LOGGER.warn("ServiceException happens and use default configuration. {}", e.getMessage());
            propertys = null;
        }
        return propertys;
    }

    /**
     * 过滤限制：
     * 如果存在MatchedNE规格的设备，只有匹配到规格，才下任何监控流程。
     * 没有显示是V8的设备，是不会支持下监控的。
     */
    public static List<Map<String, Object>> filterDevice(List<Map<String, Object>> invDatas, boolean isAllMatch,
                                                         List<MatchedNeModel> matchedNEList,
                                                         Set<String> supportNeTypes) {
        // Keeps devices in one of three ways. With isAllMatch and supported types, the device type
        // must start with a supported type. With isAllMatch and no supported types, every valid
        // device is kept. Otherwise the device must match a MatchedNeModel entry.
        List<Map<String, Object>> filterInvDatas = new ArrayList<>(invDatas.size());
        List<String> invalidNes = new ArrayList<>();
        List<String> unsupportedNes = new ArrayList<>();
        for (Map<String, Object> invData : invDatas) {
            String neIp = MapUtils.getString(invData, "1012", "");
            String neType = MapUtils.getString(invData, "1017", "")
                    .replace(DEV_NAME_SUFFIX_V8, "");
            String softwareVersion = UniCollectUtil.getNeV8VersionByInvData(invData);
            // A device with no type or no version is reported as invalid and is never kept.
            if (StringUtils.isEmpty(neType) || StringUtils.isEmpty(softwareVersion)) {
                invalidNes.add(neIp + "(" + neType + ", " + softwareVersion + ")");
                continue;
            }
            // A mutable holder is needed because the lambdas below cannot assign a local variable.
            AtomicBoolean isSupport = new AtomicBoolean(false);
            if (isAllMatch && CollectionUtils.isNotEmpty(supportNeTypes)) {
                // Case-insensitive prefix test, e.g. a device type "ABC-10" is kept for the
                // supported type "abc".
                supportNeTypes.stream().filter(supportNeType -> neType.toUpperCase(Locale.ENGLISH)
                        .startsWith(supportNeType.toUpperCase(Locale.ENGLISH)))
                        .findFirst()
                        .ifPresent(ele -> {
                            filterInvDatas.add(invData);
                            isSupport.set(true);
                        });
            } else if (isAllMatch) {
                filterInvDatas.add(invData);
                isSupport.set(true);
            } else {
                // Spaces are removed from the device type before the case-insensitive comparison,
                // and the version must start with the entry's version. matchedNEList must not be
                // null on this path.
                matchedNEList.stream().filter(matchedNE -> neType.replaceAll(" ", "")
                        .equalsIgnoreCase(matchedNE.getNeType())
                        && softwareVersion.startsWith(matchedNE.getNeVersion()))
                        .findFirst()
                        .ifPresent(ele -> {
                            filterInvDatas.add(invData);
                            isSupport.set(true);
                        });
            }
            if (!isSupport.get()) {
                unsupportedNes.add(neIp + "(" + neType + ", " + softwareVersion + ")");
            }
        }
        if (CollectionUtils.isNotEmpty(invalidNes)) {
            LOGGER.warn("The invalid devices size is {}, list is {}", invalidNes.size(), invalidNes);
        }
        if (CollectionUtils.isNotEmpty(unsupportedNes)) {
            LOGGER.warn("The unsupported devices size is {}, list is {}", unsupportedNes.size(), unsupportedNes);
        }
        // The kept list is serialized and then shortened by LogUtil before logging.
        LOGGER.warn("After MatchedNE filter the devices size is {}, list is {}", filterInvDatas.size(),
                LogUtil.reduceLogLength(JsonUtil.toJson(filterInvDatas)));
        return filterInvDatas;
    }

    /**
     * 判断是否是查询子实例
     *
     * @param filterList 过滤条件列表
     * @return true 查询子实例
     */
    public static boolean isQuerySubInstanceRes(List<FilterInfo> filterList) {
        if (CollectionUtils.isEmpty(filterList)) {
            return false;
        }
        // Returns true when any "resType" filter has a value that is configured as on-demand.
        List<FilterInfo> filterInfos = filterList.stream()
                .filter(filterInfo -> RES_TYPE.equals(filterInfo.getFilterKey())
                        && isOnDemandResType(String.valueOf(filterInfo.getFilterValue())))
                .collect(Collectors.toList());
        return !CollectionUtils.isEmpty(filterInfos);
    }

    /**
     * 获取未创建实例的子采集资源id
     */
    public static List<String> getUnCreatedSubInstIds(QueryResConditionParam queryResConditionParam,
                                                      List<Map<String, Object>> subInstInvDatas,
                                                      List<String> existedIntanceIds) {
        // Drops ids that already have an instance, then pages through the rest. Example: curPage 2
        // and numPerPage 10 skip 10 ids and return at most the next 10. Both paging values must be
        // non-null.
        List<String> unCreatedSubInsUuids = subInstInvDatas.stream()
                .filter(subInstInvData -> !existedIntanceIds.contains(
                        String.valueOf(subInstInvData.get("res_ins_id"))))
                .map(elem -> String.valueOf(elem.get("res_ins_id")))
                .filter(Objects::nonNull)
                .skip((queryResConditionParam.getCurPage() - 1) * queryResConditionParam.getNumPerPage())
                .limit(queryResConditionParam.getNumPerPage())
                .collect(Collectors.toList());
        LOGGER.warn("all sub uuids is {} after pagination, total number: {}",
                JsonUtil.toJson(unCreatedSubInsUuids), unCreatedSubInsUuids.size());
        return unCreatedSubInsUuids;
    }

    /**
     * 判断是否是按需下监控
     */
    public static boolean isOnDemandResType(String resTypeId) {
        // A resource type is on-demand only when its config value equals "true", ignoring case. A
        // missing entry gives false. The next two flags use the same rule.
        return TRUE.equalsIgnoreCase(ConfigMgr.getConfigMap("onDemandResType").get(resTypeId));
    }

    /**
     * 判断是否是网元级实例资源类型
     */
    public static boolean isNeLevelInstResType(String resTypeId) {
        return TRUE.equalsIgnoreCase(ConfigMgr.getConfigMap("NeLevel").get(resTypeId));
    }

    /**
     * 判断是否是多个采集周期
     */
    public static boolean isMultiPeriodResType(String resTypeId) {
        return TRUE.equalsIgnoreCase(ConfigMgr.getConfigMap("multiplePeriodResType").get(resTypeId));
    }

    /**
     * Telemetry模式在实例化时的判重参数map构造
     *
     * @param resTypeId 资源规格ID
     * @param period 周期
     * @param neIds 网元Id列表
     * @return paramMap
     */
    public static Map<String, Object> getParamMapWithNeIds(String resTypeId, long period, List<String> neIds) {
        // The device list filter is added only for a non-empty neIds list. Only records with
        // is_monitored 1 match, and a period of -2 leaves out the period filter. The query returns
        // the period and ne_id columns.
        Map<String, Object> paramMap = new HashMap<>(CAPACITY_FOUR);
        if (CollectionUtils.isNotEmpty(neIds)) {
            Map<String, Object> listFilter = new HashMap<>(CAPACITY_ONE);
            listFilter.put("ne_id", neIds);
            paramMap.put("propertyMap2List", listFilter);
        }
        paramMap.put(RES_TYPE, resTypeId);
        Map<String, Object> numberFilter = new HashMap<>(CAPACITY_ONE);
        if (period != -2L) {
            numberFilter.put("period_id", period);
        }
        numberFilter.put("is_monitored", 1);
        paramMap.put("numberFilter", numberFilter);
        List<String> columns = new ArrayList<>(CAPACITY_TWO);
        columns.add("period_id as \"period_id\"");
        columns.add("ne_id as \"ne_id\"");
        paramMap.put("columns", columns);
        return paramMap;
    }

    /**
     * 实例化时的判重参数map构造
     *
     * @param invResTypeId 物理资源类型（如果有）
     * @param resTypeId 资源规格ID
     * @param period 周期
     * @param neId 网元Id
     * @return 判重参数map
     */
    public static Map<String, Object> getParamMap(String invResTypeId, String resTypeId, long period, String neId) {
        // Same duplicate-check shape as the method above, but for a single neId, with an optional
        // invResType and only the period column returned.
        Map<String, Object> paramMap = new HashMap<>(CAPACITY_FIVE);
        if (StringUtils.isNotEmpty(invResTypeId)) {
            paramMap.put("invResType", invResTypeId);
        }
        paramMap.put("neId", neId);
        paramMap.put(RES_TYPE, resTypeId);
        Map<String, Object> numberFilter = new HashMap<>(CAPACITY_ONE);
        if (period != -2L) {
            numberFilter.put("period_id", period);
        }
        numberFilter.put("is_monitored", 1);
        paramMap.put("numberFilter", numberFilter);
        String periodId = "period_id as \"period_id\"";
        paramMap.put("columns", Collections.singletonList(periodId));
        return paramMap;
    }

    /**
     * 获取当前周期是否是合法的
     *
     * @param resTypeId 资源类型
     * @param createdPeriod 已存在的周期
     * @param period 当前周期
     * @return true -> 该周期是合法的 false -> 该周期非法
     */
    public static boolean checkIsValidPeriod(String resTypeId, List<Long> createdPeriod, long period) {
        // Finds the first configured group that contains the new period and keeps the created
        // periods that fall in that group. The new period is valid if none fall there or if it is
        // one of them. Example: with groups [60,300] and [900] and created [60], period 300 is
        // rejected, while 60 and 900 are accepted. A period that is in no group is always
        // accepted.
        if (!CollectionUtils.isEmpty(createdPeriod)) {
            // 获取MultiplePeriod中可以存在的周期
            List<String> periods = new ArrayList<>();
            List<List<String>> multiPeriod = ConfigMgr.getMultiplePeriod(resTypeId);
            for (List<String> periodList : multiPeriod) {
                if (periodList.contains(String.valueOf(period))) {
                    periods.addAll(periodList);
                    break;
                }
            }
            // 获取当前可以存在的周期
            Set<Long> filterMonitorInsPeriods = createdPeriod.stream()
                    .filter(elem -> periods.contains(Objects.toString(elem)))
                    .collect(Collectors.toSet());
            return CollectionUtils.isEmpty(filterMonitorInsPeriods) || filterMonitorInsPeriods.contains(period);
        }
        return true;
    }

    /**
     * Subclasses keep the generic target types so Jackson can parse the nested JSON in
     * getPropertyList.
     */
    private static class MapTypeReference extends TypeReference<Map<String, Object>> {
    }

    private static class ListTypeReference extends TypeReference<List<Map<String, Object>>> {
    }
}
