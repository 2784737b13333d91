/*
 * Answers telemetry inventory queries by finding devices or sub-instances that have no monitor
 * instance yet, and returns them as JSON with data, totalNum and isSubInventory. getTelemetryRes
 * checks the filters and then takes one of two paths. The sub-instance path reads inventory
 * through invGPServiceProxy, removes ids that already have instances on each device, and fetches
 * full rows for the rest. The device path narrows devices to the types matched over REST, keeps
 * devices with unmonitored instances, pages the ids in memory and fetches the rows for that page.
 * getIsMonitoreds sets every id to "0", overlays flags read in chunks, writes monitored flags back
 * and falls back to link endpoint interfaces when no flags are found.
 */
package com.misara.srv.monitorinstance.telemetry.impl;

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
import com.misara.srv.monitorinstance.common.ConstantValue;
import com.misara.srv.monitorinstance.mgr.TelemetryInventoryMgr;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;
import com.misara.srv.monitorinstance.proxy.TelemetryInstanceProxy;
import com.misara.srv.monitorinstance.telemetry.ITelemetryInventoryService;
import com.misara.srv.monitorinstance.telemetry.util.TelemetryInventoryUtil;
import com.misara.srv.monitorinstance.unifymgr.common.UniCollectUtil;
import com.misara.srv.monitorinstance.unifymgr.model.ResourceInstanceModel;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.CollectMetricParam;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.MatchedNeInfo;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.MatchedNeModel;
import com.misara.srv.monitorinstance.unifymgr.service.InstanceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 遥测对象获取(资源/资源实例)
 */
@Component
public class TelemetryInventoryServiceImpl implements ITelemetryInventoryService {
    /**
     * The constant LOGGER.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(TelemetryInventoryServiceImpl.class);

    /**
     * 0状态
     */
    private static final String NOT_MONITORED = "0";

    /**
     * When a single matched entry has this as both its type and its version (case ignored),
     * filterMatchedNE treats every device as matched.
     */
    private static final String COMMON_VERSION = "Common";

    /**
     * 查询数据库的一次最大数量
     */
    public static final int MAX_DB_QUERY_SIZE = 10000;

    /**
     * Initial map and list capacities.
     */
    private static final int CAPACITY_TWO = 2;
    private static final int CAPACITY_THREE = 3;

    /**
     * Keys shared by the request parameter maps, the inventory rows and the JSON result.
     */
    private static final String RES_TYPE = "resType";
    private static final String RESOURCE_RELATED_NE = "resourceRelatedNe";
    private static final String PROPERTY_LIST = "propertyList";
    private static final String RES_INS_ID = "res_ins_id";
    private static final String DATA = "data";
    private static final String IS_SUB_INVENTORY = "isSubInventory";
    private static final String TOTAL_NUM = "totalNum";
    private static final String IS_MONITORED = "isMonitored";
    private static final String RES_INSTANCE_ID = "resInsId";

    /**
     * Filter key that carries the period; the period readers take it out of the property filters.
     */
    private static final String PERIOD = "period";

    /**
     * inv资源
     */
    @Autowired
    private InvGPServiceProxy invGPServiceProxy;

    /**
     * The Telemetry instance proxy.
     */
    @Autowired
    private TelemetryInstanceProxy telemetryInstanceProxy;

    /**
     * The InstanceService
     */
    @Autowired
    private InstanceService instanceService;

    /**
     * The TelemetryInventoryMgr
     */
    @Autowired
    private TelemetryInventoryMgr telemetryInventoryMgr;

    /**
     * 根据资源类型ID, 获取模板的列列表
     *
     * @param resTypeID 资源ID
     * @return 返回列的列表
     */
    private List<String> getColumnList(String resTypeID) {
        // Only the first template's "columns" value is used; it is a JSON array string such as
        // ["a","b"], which becomes the list a, b.
        List<Map<String, Object>> templateList = telemetryInstanceProxy.queryResTypeTemplate(resTypeID);
        String columns = StringUtils.EMPTY;
        if (CollectionUtils.isNotEmpty(templateList)) {
            columns = (String) templateList.get(0).get("columns");
        }

        List<String> columnList = new ArrayList<>();
        // A missing or blank columns value is logged and an empty mutable list is returned, so
        // later queries run with no property list entries.
        if (StringUtils.isNotBlank(columns)) {
            columnList = JsonUtil.jsonToList(columns, String.class);
        } else {
            LOGGER.error("query columns error, resTypeId:{}", resTypeID);
        }

        return columnList;
    }

    /**
     * Checks every filter value before any query, so one bad value rejects the whole request with
     * ServiceException; filterList and each filter value must be non-null because they are
     * iterated and toString is called on them directly.
     */
    @Override
    public String getTelemetryRes(String resTypeId, QueryResConditionParam queryResConditionParam)
        throws ServiceException {
        List<FilterInfo> filterList = queryResConditionParam.getFilter();

        // An AtomicBoolean is used because the lambda cannot assign a local variable; the loop
        // keeps going after the first failure but the result is the same.
        AtomicBoolean paramIllegal = new AtomicBoolean(false);
        filterList.forEach(filter -> {
            // Keys that contain "1012" are checked with the IP validator, and all other keys with
            // the general value validator.
            if (filter.getFilterKey().contains("1012")) {
                if (!CommonUtils.isValidIpValue(filter.getFilterValue().toString())) {
                    paramIllegal.set(true);
                }
            } else if (!CommonUtils.isValidValueStr(filter.getFilterValue().toString())) {
                paramIllegal.set(true);
            }
        });
        if (!paramIllegal.get()) {
            // TelemetryInventoryUtil decides from the filters whether sub-instances or devices are
            // listed; the choice fixes isSubInventory in the result.
            return TelemetryInventoryUtil.isQuerySubInstanceRes(filterList)
                ? getSubInstanceInventory(resTypeId, queryResConditionParam) :
                getNeInventory(resTypeId, queryResConditionParam);
        } else {
            LOGGER.error(" the filter is invalid, please check;");
            throw new ServiceException("the filter is invalid, please check;");
        }
    }

    /**
     * Lists the sub-instances that have no monitor instance. It reads matching inventory, collects
     * the existing instance ids per device, lets TelemetryInventoryUtil pick the uncreated ids for
     * the page, fetches full rows for them and counts every uncreated row for totalNum.
     */
    private String getSubInstanceInventory(String resTypeId, QueryResConditionParam queryResConditionParam) {
        List<FilterInfo> filterList = queryResConditionParam.getFilter();

        Map<String, Object> propFilterMap = new HashMap<>();
        // Fills propFilterMap with every filter except resType and period, and returns the period,
        // or -2 when none is given.
        long period = getPeriod(filterList, propFilterMap);
        String invResType = UniCollectUtil.getInvResIdByNodeId(resTypeId);

        Map<String, Object> params = getParamsMap(resTypeId, propFilterMap, invResType, queryResConditionParam);
        long startTime = System.currentTimeMillis();
        // The proxy result is copied into a new list before any later step reassigns or reads it.
        List<Map<String, Object>> subInstInvDatas = new ArrayList<>(invGPServiceProxy.getTelemetryInventory(params));

        // Multi-period resource types are passed through getValidRes with -2, the same value
        // getPeriod returns when no period filter is present.
        if (TelemetryInventoryUtil.isMultiPeriodResType(resTypeId)) {
            subInstInvDatas
                = telemetryInventoryMgr.getValidRes(invResType, -2L, subInstInvDatas);
        }

        long endTime1 = System.currentTimeMillis();
        long time = endTime1 - startTime;
        LOGGER.info("query all subResource Inventory cost: {} ms", time);
        LOGGER.warn("the number of all subResource inventory is {}", subInstInvDatas.size());

        // The config gives, per resTypeId, the inventory property that holds the device id; rows
        // without it map to the string "null" through String.valueOf.
        String neProperty = ConfigMgr.getConfigMap(RESOURCE_RELATED_NE).get(resTypeId);
        Set<String> allNeIds = subInstInvDatas.stream()
            .map(ipInfInvData -> String.valueOf(ipInfInvData.get(neProperty)))
            .collect(Collectors.toSet());
        // Sends one remote query per distinct device id, so the cost grows with the number of
        // devices in the inventory.
        List<Map<String, Object>> existedInstanceList = getExitedInstList(resTypeId, period, invResType, allNeIds);

        long endTime2 = System.currentTimeMillis();
        time = endTime2 - endTime1;
        LOGGER.info("query SubMonitorInstance cost({} ms) for all Nes(id: {})", time, allNeIds.toString());

        // Ids are turned into strings so they compare with the String.valueOf form of RES_INS_ID
        // used on the inventory rows.
        List<String> existedIntanceIds = existedInstanceList.stream()
            .map(existedInstance -> String.valueOf(existedInstance.get(RES_INS_ID)))
            .collect(Collectors.toList());
        LOGGER.warn("the number of exited instance ids is {}", existedIntanceIds.size());

        List<String> unCreatedSubInsUuids
            = TelemetryInventoryUtil.getUnCreatedSubInstIds(queryResConditionParam, subInstInvDatas,
            existedIntanceIds);
        //过滤后总数为0
        if (CollectionUtils.isEmpty(unCreatedSubInsUuids)) {
            // When nothing is left, DATA becomes an empty string rather than an empty list, and
            // totalNum is 0.
            Map<String, Object> resultMap = getResultMap(0L, new ArrayList<>(0));
            return JsonUtil.toJson(resultMap);
        }

        // This changes the caller's params map: the uncreated ids are added as a filter and the
        // property list is replaced before the second inventory query.
        List<Map<String, Object>> subInstInv = getSubInstInv(invResType, params, unCreatedSubInsUuids);
        long endTime3 = System.currentTimeMillis();
        time = endTime3 - endTime2;
        LOGGER.info("query uncreated subResource Inventory cost: {} ms", time);

        // 以查询所有实例的个数作为条件的时候,需要过滤已经存在的条件
        long totalNum = subInstInvDatas.stream()
            .filter(subInstInvData -> !existedIntanceIds.contains(String.valueOf(subInstInvData.get(RES_INS_ID))))
            .map(elem -> String.valueOf(elem.get(RES_INS_ID)))
            .count();
        // totalNum counts every first-query row whose id is not in the existing list, across all
        // pages, not just the fetched page. For example, 5 rows with 2 existing gives 3. contains
        // on a List makes this rows × existing comparisons.
        Map<String, Object> resultMap = getResultMap(totalNum, subInstInv);
        return JsonUtil.toJson(resultMap);
    }

    /**
     * Builds the sub-instance response; isSubInventory is always true, and DATA is an empty string
     * when totalNum is 0, whatever the list holds.
     */
    private Map<String, Object> getResultMap(long totalNum, List<Map<String, Object>> subInstInv) {
        Map<String, Object> resultMap = new HashMap<>(3);
        resultMap.put(DATA, 0L == totalNum ? StringUtils.EMPTY : subInstInv);
        resultMap.put(TOTAL_NUM, totalNum);
        resultMap.put(IS_SUB_INVENTORY, true);
        return resultMap;
    }

    /**
     * Fetches full rows for the given uncreated ids by adding a "1004" list filter to params and
     * swapping in the per-type property list from subInstanceResProperty.
     */
    private List<Map<String, Object>> getSubInstInv(String invResType, Map<String, Object> params,
        List<String> unCreatedSubInsUuids) {
        Map<String, List<String>> uuidsFilter = new HashMap<>(1);
        uuidsFilter.put("1004", unCreatedSubInsUuids);
        params.put("propertyMap2List", uuidsFilter);
        // The config value is a comma-separated property list; if the type has no entry, split
        // throws NullPointerException.
        List<String> fullProperties = Arrays.asList(ConfigMgr.getConfigMap("subInstanceResProperty")
            .get(invResType)
            .split(","));
        params.put(PROPERTY_LIST, fullProperties);
        List<Map<String, Object>> subInstInv = invGPServiceProxy.getTelemetryInventory(params);
        String logContent = LogUtil.reduceLogLength(JsonUtil.toJson(subInstInv));
        LOGGER.warn("subInstInv is {}", logContent);
        if (CollectionUtils.isNotEmpty(subInstInv)) {
            // Every value is stringified in place, so numbers become text and null values become
            // "null" in the JSON.
            subInstInv.forEach(subInst -> subInst.replaceAll((k, v) -> String.valueOf(v)));
        }
        return subInstInv;
    }

    /**
     * Collects the existing monitor instances for each device id with one querySubMonitorInstance
     * call per device, adding them all to one list.
     */
    private List<Map<String, Object>> getExitedInstList(String resTypeId, long period, String invResType,
        Set<String> allNeIds) {
        List<Map<String, Object>> existedInstanceList = new ArrayList<>(allNeIds.size());
        allNeIds.forEach(neId -> {
            Map<String, Object> paramMap = new HashMap<>(CAPACITY_THREE);
            paramMap.put("invResType", invResType);
            paramMap.put("neId", neId);
            paramMap.put(RES_TYPE, resTypeId);
            // For multi-period types, only instances of the requested period with is_monitored 1
            // count as existing, so a device can be listed again for another period.
            if (TelemetryInventoryUtil.isMultiPeriodResType(resTypeId)) {
                Map<String, Object> numberFilter = new HashMap<>(1);
                numberFilter.put("period_id", period);
                numberFilter.put("is_monitored", 1);
                paramMap.put("numberFilter", numberFilter);
            }
            List<Map<String, Object>> monitorInstanceList = invGPServiceProxy.querySubMonitorInstance(paramMap);
            existedInstanceList.addAll(monitorInstanceList);
        });
        return existedInstanceList;
    }

    /**
     * Lists the devices that still have unmonitored instances. It checks the period, reads
     * per-device counts, narrows them to matched device types, picks valid ids, pages them in
     * memory and fetches the rows for that page only.
     */
    private String getNeInventory(String resTypeId, QueryResConditionParam queryResConditionParam) {
        List<FilterInfo> filterList = queryResConditionParam.getFilter();
        Map<String, Object> propFilterMap = new HashMap<>(CAPACITY_TWO);
        // Unlike getPeriod, only the period filter is removed here; a resType filter stays in
        // propFilterMap.
        long period = getPeriodForNe(filterList, propFilterMap);

        Map<String, Object> resultMap = new HashMap<>(3);
        // An invalid period for the type returns an empty result at once, without any inventory
        // query.
        if (!telemetryInventoryMgr.checkIsValidPeriod(resTypeId, period)) {
            LOGGER.error("check period is not valid!");
            resultMap.put(DATA, StringUtils.EMPTY);
            resultMap.put(TOTAL_NUM, 0);
            resultMap.put(IS_SUB_INVENTORY, false);
            return JsonUtil.toJson(resultMap);
        }

        Map<String, Object> params = getParamsMapForNe(resTypeId, propFilterMap);
        TelemetryInventoryUtil.fillOrderParam(queryResConditionParam, params);
        // Each row carries neId together with resInvCount and isMonitorSum, which getValidNeIds
        // compares.
        List<Map<String, Object>> invDatas = invGPServiceProxy.getNeInvByResInvTbl(params);
        if (CollectionUtils.isNotEmpty(invDatas)) {
            LOGGER.warn("The size of total device before filter is {}", invDatas.size());
            // filterMatchedNE returns null when the REST call fails or matches nothing;
            // getValidNeIds then yields an empty list and the empty response below is returned.
            invDatas = filterMatchedNE(invDatas, resTypeId);

        }
        List<String> validNeIds = getValidNeIds(resTypeId, period, invDatas);
        if (CollectionUtils.isEmpty(validNeIds)) {
            LOGGER.error("Cannot find any device and exist!");
            resultMap.put(DATA, StringUtils.EMPTY);
            resultMap.put(TOTAL_NUM, 0);
            resultMap.put(IS_SUB_INVENTORY, false);
            return JsonUtil.toJson(resultMap);
        }

        long totalNum = validNeIds.size();
        LOGGER.warn("The size of total device is {}", totalNum);
        List<Map<String, Object>> neDatas = null;
        if (totalNum != 0) {
            // For "2103" the sort key on the caller's param object is set to "1002" before
            // fillOrderParam builds the order for the page query.
            if ("2103".equals(resTypeId)) {
                queryResConditionParam.setSortBy("1002");
            }
            // Paging is done on the id list: curPage is 1-based, so page 3 with 20 per page skips
            // 40 ids and takes 20; getNumPerPage must not be null.
            List<String> pageValidNeIds = validNeIds.stream()
                .skip((queryResConditionParam.getCurPage() - 1L) * queryResConditionParam.getNumPerPage().intValue())
                .limit(queryResConditionParam.getNumPerPage().intValue())
                .collect(Collectors.toList());
            // A fresh map with the template columns and resType "1010" replaces the filter params,
            // so the page query is narrowed only by devList and ordering.
            params = getParamsMapForNe(resTypeId);
            TelemetryInventoryUtil.fillOrderParam(queryResConditionParam, params);
            params.put("devList", pageValidNeIds);
            neDatas = invGPServiceProxy.getTelemetryInventory(params);
        }
        // Only for "50000" does this add senderIp and hostPort to each returned row.
        addFieldsForNetStream(resTypeId, totalNum, neDatas);
        resultMap.put(DATA, totalNum == 0L ? StringUtils.EMPTY : neDatas);
        resultMap.put(TOTAL_NUM, totalNum);
        resultMap.put(IS_SUB_INVENTORY, false);
        return JsonUtil.toJson(resultMap);
    }

    /**
     * Chooses device ids by type. "50000" keeps every device and then removes those with resource
     * instances; multi-period types also count period coverage; all other types keep devices whose
     * instance count differs from the monitored count.
     */
    private List<String> getValidNeIds(String resTypeId, long period, List<Map<String, Object>> invDatas) {
        List<String> validNeIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(invDatas)) {
            if ("50000".equals(resTypeId)) {
                validNeIds = invDatas.stream()
                    .map(invData -> MapUtils.getString(invData, "neId", StringUtils.EMPTY))
                    .collect(Collectors.toList());
                filterNetStreamNes(resTypeId, validNeIds);
            } else if (TelemetryInventoryUtil.isMultiPeriodResType(resTypeId)) {
                filterMultiNes(resTypeId, period, invDatas, validNeIds);
            } else {
                // Missing counts default to 0; for example, 10 instances with 7 monitored is kept,
                // while 4 with 4 is dropped.
                validNeIds.addAll(invDatas.stream()
                    .filter(invData -> !MapUtils.getInteger(invData, "resInvCount", 0)
                        .equals(MapUtils.getInteger(invData, "isMonitorSum", 0)))
                    .map(invData -> String.valueOf(invData.get("neId")))
                    .collect(Collectors.toList()));
            }
        }
        return validNeIds;
    }

    /**
     * 收集未全部监控的网元, 以及全周期实例数多于指定周期实例数的网元
     */
    private void filterMultiNes(String resTypeId, long period, List<Map<String, Object>> invDatas,
        List<String> validNeIds) {
        Map<String, Object> params1 = new HashMap<>(2);
        params1.put("resTypeId", resTypeId);
        List<Map<String, Object>> allPeriodInsDatas = invGPServiceProxy.getNeInstByResInstTbl(params1);
        params1.put(PERIOD, period);
        List<Map<String, Object>> nPeriodInsDatas = invGPServiceProxy.getNeInstByResInstTbl(params1);

        // Looking up each device with a linear search over both count lists costs devices × rows;
        // the first row for a device wins.
        for (Map<String, Object> invData : invDatas) {
            String neId = String.valueOf(invData.get("neId"));
            if (!MapUtils.getInteger(invData, "resInvCount", 0)
                .equals(MapUtils.getInteger(invData, "isMonitorSum", 0))) {
                validNeIds.add(neId);
            } else {
                int allPeriodCount = 0;
                Map<String, Object> allPeriodInsData = allPeriodInsDatas.stream()
                    .filter(elem -> neId.equals(String.valueOf(elem.get("neId"))))
                    .findFirst()
                    .orElse(null);
                if (allPeriodInsData != null) {
                    allPeriodCount = MapUtils.getInteger(allPeriodInsData, "resInsCount", 0);
                }
                int nPeriodCount = 0;
                Map<String, Object> nPeriodInsData = nPeriodInsDatas.stream()
                    .filter(elem -> neId.equals(String.valueOf(elem.get("neId"))))
                    .findFirst()
                    .orElse(null);
                if (nPeriodInsData != null) {
                    nPeriodCount = MapUtils.getInteger(nPeriodInsData, "resInsCount", 0);
                }

                // A fully monitored device is still listed when another period has instances that
                // the requested one lacks; for example, 6 across all periods against 2 in this
                // period keeps it.
                if (allPeriodCount > nPeriodCount) {
                    validNeIds.add(neId);
                }
            }
        }
    }

    /**
     * Changes the page rows in place: one host port, resolved from the "50000" resource instances,
     * is shared by every row, and each row's "1012" value is copied into senderIp.
     */
    private void addFieldsForNetStream(String resTypeId, long totalNum, List<Map<String, Object>> neDatas) {
        if ("50000".equals(resTypeId) && totalNum > 0 && CollectionUtils.isNotEmpty(neDatas)) {
            ResourceInstanceModel model = new ResourceInstanceModel();
            model.setResType(Long.parseLong("50000"));
            int hostPort = UniCollectUtil.getHostPort(
                invGPServiceProxy.queryResourceInstance(Collections.singletonList(model)), true);
            for (Map<String, Object> neData : neDatas) {
                neData.put("senderIp", neData.get("1012"));
                neData.put("hostPort", hostPort);
            }
        }
    }

    /**
     * Runs only for ne-level types that are not multi-period. It removes from devIdList, in place,
     * every id equal to an existing resource instance id, so the caller must pass a mutable list.
     */
    private void filterNetStreamNes(String resTypeId, List<String> devIdList) {
        if (TelemetryInventoryUtil.isNeLevelInstResType(resTypeId) && !TelemetryInventoryUtil.isMultiPeriodResType(
            resTypeId)) {
            ResourceInstanceModel model = new ResourceInstanceModel();
            model.setResType(Long.parseLong(resTypeId));
            List<ResourceInstanceModel> existResInstances
                = invGPServiceProxy.queryResourceInstance(Collections.singletonList(model));
            List<String> existNeIds = null;
            if (CollectionUtils.isNotEmpty(existResInstances)) {
                existNeIds = existResInstances.stream()
                    .map(instanceModel -> String.valueOf(instanceModel.getResInsId()))
                    .distinct()
                    .collect(Collectors.toList());
            }
            LOGGER.warn("The size of device which with monitor instance is {}",
                existNeIds == null ? "0" : existNeIds.size());
            if (CollectionUtils.isNotEmpty(devIdList) && CollectionUtils.isNotEmpty(existNeIds)) {
                // removeAll drops every occurrence, so duplicate device ids in the inventory rows
                // are removed together.
                devIdList.removeAll(existNeIds);
            }
            LOGGER.warn("The size of device which not with monitor instance is {}", devIdList.size());
        }
    }

    /**
     * Parameters for the page query: template columns as the property list and a fixed resType of
     * "1010".
     */
    private Map<String, Object> getParamsMapForNe(String resTypeId) {
        Map<String, Object> params = new HashMap<>(2);
        List<String> propertyList = getColumnList(resTypeId);
        params.put(PROPERTY_LIST, propertyList);
        params.put(RES_TYPE, "1010");
        return params;
    }

    /**
     * Parameters for the count query: property filters converted by TelemetryInventoryUtil, plus
     * the inventory type and its related-device property, both looked up by the converted
     * inventory type id.
     */
    private Map<String, Object> getParamsMapForNe(String resTypeId, Map<String, Object> propFilterMap) {
        Map<String, Object> params = TelemetryInventoryUtil.convertFilterParam(propFilterMap);
        String invResTypeId = UniCollectUtil.getInvResIdByNodeId(resTypeId);
        params.put("invResType", invResTypeId);
        Map<String, String> relatedMap = ConfigMgr.getConfigMap(RESOURCE_RELATED_NE);
        params.put("relatedNe", relatedMap.get(invResTypeId));
        return params;
    }

    /**
     * 调用unicollectmgr获取匹配的网元类型及版本, 并据此过滤设备列表
     */
    public List<Map<String, Object>> filterMatchedNE(List<Map<String, Object>> invDatas, String resTypeId) {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        CollectMetricParam collectMetricParam = new CollectMetricParam();
        collectMetricParam.setNeResType(telemetryInstanceProxy.queryCollectorResType(resTypeId));
        restfulParametes.setRawData(JsonUtil.toJson(collectMetricParam));

        List<MatchedNeModel> matchedNEList = null;
        try {
            String url = "/rest/unicollectmanagerservice/v2/metric/matched-ne-info";
            RestfulResponse response = HttpUtil.getRestfulProxy().post(
                url, restfulParametes);
            CommonUtil.checkResponse(url, response);
            if (StringUtils.isNotEmpty(response.getResponseContent())) {
                MatchedNeInfo responseContent = JsonUtil.fromJson(
                    response.getResponseContent(), MatchedNeInfo.class);
                if (responseContent != null) {
                    matchedNEList = responseContent.getData();
                }
            }
        } catch (ServiceException e) {
            LOGGER.error("Error getting matched device list!", e);
            return null;
        }
        if (CollectionUtils.isEmpty(matchedNEList)) {
            LOGGER.error("Get empty matched device list from UniCollectMgr!");
            return null;
        }

        // A single entry with type and version both equal to "Common" means all matched; the
        // supported device types for the resource then take the place of the per-version list in
        // filterDevice.
        boolean isAllMatch
            = matchedNEList.size() == 1 && COMMON_VERSION.equalsIgnoreCase(matchedNEList.get(0).getNeType()) && COMMON_VERSION.equalsIgnoreCase(matchedNEList.get(0).getNeVersion());
        Set<String> supportNeTypes = null;
        if (isAllMatch) {
            supportNeTypes = UniCollectUtil.getSupportNeType(resTypeId);
        }
        LOGGER.warn("The isAllMatch flag is {}, supportNeTypes are {}, matchedNEList from UniCollectMgr is {}",
            isAllMatch, supportNeTypes, JsonUtil.toJson(matchedNEList));
        return TelemetryInventoryUtil.filterDevice(invDatas, isAllMatch, matchedNEList, supportNeTypes);
    }

    @Override
    public Map<String, String> getResourceKeyValues(String invResTypeId, Map<String, Object> invData) {
        Map<String, String> result = new HashMap<>();
        if (MapUtils.isEmpty(invData)) {
            LOGGER.error("The input inventory data is empty and return!");
            return result;
        }

        List<String> keys = getResourceKeys(invResTypeId);
        Map<String, Set<String>> resourceKeyName = ConfigMgr.getKeysByResType("ResourceKeyName");
        for (String key : keys) {
            if (invData.containsKey(key)) {
                Set<String> resultKeys = resourceKeyName.get(invResTypeId + '_' + key);
                String resultKey = key;
                if (resultKeys != null && !resultKeys.isEmpty()) {
                    // When the config set holds several names, which one is used depends on the
                    // set's iteration order.
                    resultKey = resultKeys.iterator().next();
                }
                if (StringUtils.isEmpty(resultKey)) {
                    resultKey = key;
                }
                result.put(resultKey, invData.get(key).toString());
            }
        }

        return result;
    }

    /**
     * Reads inventory rows for the given devices and condition; the property list always starts
     * with "1004" and "1005", followed by any extra properties.
     */
    @Override
    public List<Map<String, Object>> queryInvByNeId(String invResTypeId, List<String> devIds,
        Map<String, Object> condition, List<String> extendPropList) {
        List<String> propertyList = new ArrayList<>();
        propertyList.add("1004");
        propertyList.add("1005");
        if (CollectionUtils.isNotEmpty(extendPropList)) {
            propertyList.addAll(extendPropList);
        }

        Map<String, Object> filterMap = TelemetryInventoryUtil.constructFilterMap(invResTypeId, devIds, condition);
        Map<String, Object> params = TelemetryInventoryUtil.convertFilterParam(filterMap);
        params.put(RES_TYPE, invResTypeId);
        params.put(PROPERTY_LIST, propertyList);
        return invGPServiceProxy.getTelemetryInventory(params);
    }

    /**
     * 根据资源属性id 获取资源属性key key
     *
     * @param invResTypeId 资源属性ID
     * @return 资源属性key key
     */
    public static List<String> getResourceKeys(String invResTypeId) {
        // Returns a new list each time, empty when the type has no ResourceKeys entry.
        Set<String> keys = ConfigMgr.getKeysByResType("ResourceKeys").get(invResTypeId);
        List<String> keyList = new ArrayList<>();
        if (keys != null) {
            keyList.addAll(keys);
        }
        return keyList;
    }

    /**
     * 查询资源Key属性
     *
     * @param resTypeId 资源属性id
     */
    public static List<String> getResourceKeyNames(String resTypeId) throws ServiceException {
        // Uses the first element of the type's emunResIDMapping set as a prefix and merges the
        // values of every keyNames entry whose key starts with it; with several mapping values,
        // the set's order decides the prefix.
        Set<String> ks = ConfigMgr.getKeysByResType("emunResIDMapping")
            .get(resTypeId);
        List<String> keyList = new ArrayList<>();
        if (ks != null && !ks.isEmpty()) {
            List<String> ksList = new ArrayList<>(ks);
            Map<String, Set<String>> keys = ConfigMgr.getKeysByResType("keyNames");
            String keyStart = ksList.get(0);

            for (Map.Entry<String, Set<String>> item : keys.entrySet()) {
                String k = item.getKey();
                if (k.startsWith(keyStart)) {
                    keyList.addAll(item.getValue());
                }
            }
        }
        return keyList;
    }

    @Override
    public Map<String, String> getIsMonitoreds(List<Long> resInsIds) {
        if (CollectionUtils.isEmpty(resInsIds)) {
            LOGGER.warn("query monitored telemetry resInsIds with empty one, return empty map");
            return new HashMap<>();
        }
        LOGGER.warn("query monitored telemetry resInsIds with size {}", resInsIds.size());
        // Ids are queried in chunks of MAX_DB_QUERY_SIZE on a parallel stream; for example, 25000
        // ids make three calls of 10000, 10000 and 5000.
        List<Map<String, Object>> monitoredLists = ListUtils.partition(resInsIds, MAX_DB_QUERY_SIZE)
            .parallelStream()
            .map(invGPServiceProxy::getIsMonitoreds)
            .flatMap(Collection::stream)
            .collect(Collectors.toList());
        LOGGER.warn("get monitored telemetry monitoredLists with size {}", monitoredLists.size());
        // Every requested id starts as NOT_MONITORED, so ids missing from the query result still
        // appear in the answer.
        Map<String, String> monitoreds = new HashMap<>(resInsIds.size());
        for (Long resInsId : resInsIds) {
            monitoreds.put(resInsId.toString(), NOT_MONITORED);
        }
        Set<String> monitoredNeIdList = new HashSet<>();
        Set<String> monitoredResInsIdList = new HashSet<>();
        formData(monitoredNeIdList, monitoredResInsIdList, monitoreds, monitoredLists);
        try {
            if (CollectionUtils.isNotEmpty(monitoredNeIdList)) {
                instanceService.updateGPMonitor(Long.parseLong("1010"), monitoredNeIdList,
                    ConstantValue.MONITORED_FLAG);
            }

            //更新接口状态
            if (CollectionUtils.isNotEmpty(monitoredResInsIdList)) {
                instanceService.updateInventoryMonitorInfo("2080", monitoredResInsIdList,
                    ConstantValue.MONITORED_FLAG);
            }
        } catch (ServiceException e) {
            LOGGER.error("ServiceException happens of adapter inventory", e);
        }
        // The link fallback runs only when the flag query returned no rows at all; any row skips
        // it.
        if (CollectionUtils.isEmpty(monitoredLists) && !MapUtils.isEmpty(monitoreds)) {
            processIGPLink(monitoreds, resInsIds);
        }

        LOGGER.warn("isMonitoreds:{}", LogUtil.reduceLogLength(JsonUtil.toJson(monitoreds)));
        return monitoreds;
    }

    /**
     * Puts every non-period filter into propFilterMap and returns the period, -2 by default; a
     * null period value also gives -2, a non-numeric one makes Long.parseLong throw, and a later
     * period filter overrides an earlier one.
     */
    private long getPeriodForNe(List<FilterInfo> filterList, Map<String, Object> propFilterMap) {
        long tmpPeriod = -2L;
        if (CollectionUtils.isNotEmpty(filterList)) {
            for (FilterInfo filter : filterList) {
                if (!PERIOD.equals(filter.getFilterKey())) {
                    propFilterMap.put(filter.getFilterKey(), filter.getFilterValue());
                } else {
                    tmpPeriod = Long.parseLong(Objects.toString(filter.getFilterValue(), "-2"));
                }
            }
        }
        return tmpPeriod;
    }

    /**
     * Only rows whose resType passes isCheckMonitorStatus overwrite the default flag. Monitored
     * "1030" rows add their neId to the first set, and monitored "2080" rows add their instance id
     * to the second set.
     */
    private void formData(Set<String> monitoredNeIdList, Set<String> monitoredResInsIdList,
        Map<String, String> monitoreds, List<Map<String, Object>> monitoredLists) {
        for (Map<String, Object> map : monitoredLists) {
            if (UniCollectUtil.isCheckMonitorStatus(map.get(RES_TYPE).toString())) {
                monitoreds.put(map.get(RES_INSTANCE_ID).toString(), map.get(IS_MONITORED).toString());
                if ("1030".equals(map.get(RES_TYPE).toString()) && ConstantValue.MONITORED_STR_FLAG.equals(
                    map.get(IS_MONITORED).toString())) {
                    monitoredNeIdList.add(map.get("neId").toString());
                } else if ("2080".equals(map.get(RES_TYPE).toString())
                    && ConstantValue.MONITORED_STR_FLAG.equals(map.get(IS_MONITORED).toString())) {
                    monitoredResInsIdList.add(map.get(RES_INSTANCE_ID).toString());
                }
            }
        }
        LOGGER.warn("query monitoredNeIdList with size {} and monitoredResInsIdList with size {}",
            monitoredNeIdList.size(), monitoredResInsIdList.size());
    }

    /**
     * Same as getPeriodForNe, except that a resType filter is dropped too instead of becoming a
     * property filter.
     */
    public static long getPeriod(List<FilterInfo> filterList, Map<String, Object> propFilterMap) {
        long tmpPeriod = -2L;
        if (CollectionUtils.isNotEmpty(filterList)) {
            for (FilterInfo filterInfo : filterList) {
                if (!RES_TYPE.equals(filterInfo.getFilterKey()) && !PERIOD.equals(filterInfo.getFilterKey())) {
                    propFilterMap.put(filterInfo.getFilterKey(), filterInfo.getFilterValue());
                } else {
                    if (PERIOD.equals(filterInfo.getFilterKey())) {

                        tmpPeriod = Long.parseLong(Objects.toString(filterInfo.getFilterValue(), "-2"));

                    }
                }
            }
        }
        return tmpPeriod;
    }

    /**
     * The property list holds the related-device property for resTypeId, followed by "1005" and
     * "1004"; the filters, the inventory type and the ordering come from the request.
     */
    private static Map<String, Object> getParamsMap(String resTypeId, Map<String, Object> propFilterMap,
        String invResType, QueryResConditionParam queryResConditionParam) {
        List<String> propertieList = new ArrayList<>(CAPACITY_THREE);
        propertieList.add(ConfigMgr.getConfigMap(RESOURCE_RELATED_NE).get(resTypeId));
        propertieList.add("1005");
        propertieList.add("1004");
        Map<String, Object> params = TelemetryInventoryUtil.convertFilterParam(propFilterMap);
        params.put(PROPERTY_LIST, propertieList);
        params.put(RES_TYPE, invResType);
        TelemetryInventoryUtil.fillOrderParam(queryResConditionParam, params);
        return params;
    }

    /**
     * Looks up the links of the given ids, gathers both end interface ids of every link, reads
     * their flags in chunks and derives each link's flag from them. For example, 3 links give 6
     * interface ids, and null end ids are kept.
     */
    private void processIGPLink(Map<String, String> isMonitoreds, List<Long> resInsIds) {
        List<Map<String, Long>> linkLst = ListUtils.partition(resInsIds, MAX_DB_QUERY_SIZE)
            .parallelStream()
            .map(invGPServiceProxy::getIfIDByIGPLink)
            .flatMap(Collection::stream)
            .collect(Collectors.toList());

        List<Long> ifLst = new ArrayList<>(resInsIds.size() + resInsIds.size());
        // Optional.of on a non-null list is always present, and the partition is walked in order,
        // so the net effect is aEnd then zEnd appended per link.
        Optional.of(linkLst).ifPresent(all -> ListUtils.partition(all, MAX_DB_QUERY_SIZE).stream().forEach(
            part -> part.forEach(link -> ifLst.addAll(
                Arrays.stream(new Long[] {link.get("aEndIfId"), link.get("zEndIfId")})
                    .collect(Collectors.toList())))));
        List<Map<String, Object>> ifLstIsmonitored = ListUtils.partition(ifLst, MAX_DB_QUERY_SIZE)
            .parallelStream()
            .map(invGPServiceProxy::getIsMonitoreds)
            .flatMap(Collection::stream)
            .collect(Collectors.toList());
        processIGPLinkMonitorStatus(isMonitoreds, linkLst, ifLstIsmonitored);
        LOGGER.warn(
            "ResInsIds Size: {}, LinkLst Size: {}, IfLst Size: {}, IfLstIsmonitored Size: {}, isMonitoreds Size: {}.",
            resInsIds.size(), linkLst.size(), ifLst.size(), ifLstIsmonitored.size(), isMonitoreds.size());
    }

    /**
     * Each link map is changed in place. Every interface flag row is scanned for each link,
     * costing links × rows, and the link's resInsId then receives its flag in isMonitoreds.
     */
    private void processIGPLinkMonitorStatus(Map<String, String> isMonitoreds, List<Map<String, Long>> linkLst,
        List<Map<String, Object>> ifLstIsmonitored) {
        Optional.of(linkLst).ifPresent(all -> ListUtils.partition(all, MAX_DB_QUERY_SIZE).stream().forEach(
            part -> part.forEach(link -> {
                Optional.of(ifLstIsmonitored)
                    .ifPresent(allIfsIsmonitored -> ListUtils.partition(allIfsIsmonitored, MAX_DB_QUERY_SIZE)
                        .stream()
                        .forEach(partIfsIsmonitored -> partIfsIsmonitored.forEach(ifIsmonitored -> {
                            // Only "2080" rows whose resInsId equals either end id of the link
                            // count; each match overwrites the previous one, so the last matching
                            // row decides.
                            if ("2080".equals(ifIsmonitored.get(RES_TYPE).toString())
                                && (String.valueOf(ifIsmonitored.get(RES_INSTANCE_ID)).equals(
                                String.valueOf(link.get("aEndIfId")))
                                || String.valueOf(ifIsmonitored.get(RES_INSTANCE_ID)).equals(
                                String.valueOf(link.get("zEndIfId"))))) {
                                // The flag is raised to at least UNMONITORED_FLAG; a non-numeric
                                // flag makes Integer.parseInt throw.
                                link.put(IS_MONITORED,
                                    (long) Math.max(Integer.parseInt(String.valueOf(ifIsmonitored.get(IS_MONITORED))),
                                        ConstantValue.UNMONITORED_FLAG.intValue()));
                                LOGGER.warn("IGPLink IsMonitored is {}, Interface IsMonitored is {}.",
                                    JsonUtil.toJson(link), JsonUtil.toJson(ifIsmonitored));
                            }
                        })));
                // A link with no matching interface row gets NOT_MONITORED.
                isMonitoreds.put(link.get(RES_INSTANCE_ID).toString(),
                    null == link.get(IS_MONITORED) ? NOT_MONITORED : link.get(IS_MONITORED).toString());

            })));
    }
}
