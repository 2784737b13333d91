/*
 * Serves monitor-instance requests: paged queries over resource and sub-resource instances,
 * creation, deletion and update of instance rows, and resource-key lookups against the inventory
 * service. Reads and writes of instance rows go through the injected proxy, and each write is
 * followed by a re-query of the rows by id to decide which ids succeeded. Ids confirmed as
 * created, deleted or switched are then reported to the inventory monitor service with a monitored
 * or unmonitored flag. Most write methods end in dealRspResult, which turns the success count into
 * a JSON result with code "1", "2" or "0".
 */
package com.misara.srv.monitorinstance.unifymgr.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceInfo;
import com.huawei.cloudsop.performancemonitorservice.model.PageInfo;
import com.huawei.cloudsop.performancemonitorservice.model.ParamInfo;
import com.huawei.cloudsop.performancemonitorservice.model.PerformanceMonitorKeyValueEntry;
import com.huawei.cloudsop.performancemonitorservice.model.TableData;
import com.huawei.cloudsop.performancemonitorservice.model.UpdateInfo;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.CommonUtil;
import com.misara.cbb.util.ConfigMgr;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.common.ConstantValue;
import com.misara.srv.monitorinstance.db.PerformanceMonitorKeyValueDBMgr;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;
import com.misara.srv.monitorinstance.proxy.TelemetryInstanceProxy;
import com.misara.srv.monitorinstance.telemetry.UpdateInventoryMonitorService;
import com.misara.srv.monitorinstance.telemetry.impl.TelemetryInventoryServiceImpl;
import com.misara.srv.monitorinstance.unifymgr.common.UniCollectUtil;
import com.misara.srv.monitorinstance.unifymgr.model.InvQueryData;
import com.misara.srv.monitorinstance.unifymgr.model.MonitorInsRspResult;
import com.misara.srv.monitorinstance.unifymgr.model.UnifiedMonitorInstanceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InstanceService {
    /**
     * Resource type id for which getDataFromDataModel builds key strings through processHqosKey
     * instead of the positional name/value pairing.
     */
    public static final int HQOS = 2163;

    private static final Logger LOGGER = LoggerFactory.getLogger(InstanceService.class);

    /**
     * Page size sent to the inventory query; setQueryParam also multiplies it by the caller's
     * offset to form the page token.
     */
    private static final int DEFAULT_PAGE_SIZE = 3000;

    /**
     * Largest number of ids sent in one getInventoryIGPLink call; updateInventoryMonitorInfo
     * splits bigger sets into chunks of this size.
     */
    private static final int MAX_DB_QUERY_SIZE = 10000;

    @Autowired
    private InvGPServiceProxy invGPServiceProxy;

    @Autowired
    private TelemetryInstanceProxy telemetryInstanceProxy;

    @Autowired
    private PerformanceMonitorKeyValueDBMgr keyValueDBMgr;

    @Autowired
    private UpdateInventoryMonitorService updateInventoryMonitorService;

    /**
     * Validates every filter value before any query runs, then reads the row count and the page of
     * rows with the same parameter map and appends the requested key/value entries to each row.
     * Any invalid filter value throws ServiceException, so no partial result is returned.
     */
    public TableData queryResMonitorInstance(ParamInfo paramInfo) throws ServiceException {
        List<PerformanceMonitorKeyValueEntry> keyList = this.getKeyValueList(paramInfo.getKeys());
        AtomicBoolean paramIllegal = new AtomicBoolean(false);
        // Keys containing "1012" are checked with the IP check, all others with the generic value
        // check. A valid entry continues to the next one; the first invalid entry sets the flag
        // and the break leaves the current filter map, and the remaining maps are still scanned
        // but cannot clear the flag.
        paramInfo.getFilters().forEach(filter -> {
            for (Map.Entry<String, Object> entry : filter.entrySet()) {
                if (entry.getKey().contains("1012")) {
                    // check ip
                    if (CommonUtils.isValidIpValue(entry.getValue().toString())) {
                        continue;
                    }
                    paramIllegal.set(true);
                } else {
                    if (CommonUtils.isValidValueStr(entry.getValue().toString())) {
                        continue;
                    }
                    paramIllegal.set(true);
                }
                break;
            }
        });
        // The flag is an AtomicBoolean only because a lambda cannot assign a plain local; the
        // filters are walked sequentially.
        if (!paramIllegal.get()) {
            Map<String, Object> paramMap = this.getParam(paramInfo);
            long monitorInstanceTotal = this.getResMonitorInstanceTotal(paramMap);
            List<Map<String, Object>> monitorInstanceList = this.getResMonitorInstanceList(paramMap);
            return mergerData(keyList, monitorInstanceList, monitorInstanceTotal);
        } else {
            LOGGER.error(" the filter is invalid, please check;");
            throw new ServiceException("the filter is invalid, please check;");
        }
    }

    /**
     * Keys that fail isValidKey are logged and dropped, so the result can be shorter than the
     * request. An empty or null key list gives an empty list, and mergerData then adds nothing to
     * the rows.
     */
    private List<PerformanceMonitorKeyValueEntry> getKeyValueList(List<String> keys) {
        // look up the stored key/value entry of each requested key
        List<PerformanceMonitorKeyValueEntry> keyList = new ArrayList<>(CollectionUtils.size(keys));
        if (CollectionUtils.isNotEmpty(keys)) {
            for (String k : keys) {
                if (CommonUtils.isValidKey(k)) {
                    PerformanceMonitorKeyValueEntry entry = keyValueDBMgr.getKeyValue(k);
                    keyList.add(entry);
                } else {
                    LOGGER.error("error param: {}", k);
                }
            }
        }
        return keyList;
    }

    /**
     * Builds the parameter map shared by the count query and the row query, so both see the same
     * columns, filters, paging and sort; the keys "columns", "numberFilter" and "strFilter" are
     * only present when there is something to put in them.
     */
    private Map<String, Object> getParam(ParamInfo paramInfo) {
        Map<String, Object> map = new HashMap<>(10);
        if (CollectionUtils.isNotEmpty(paramInfo.getFields())) {
            // Each valid field becomes a column alias such as `<column> as "field"`, so the
            // returned row maps are keyed by the names the caller asked for rather than the
            // translated column names; invalid fields are silently dropped.
            List<String> columnList =
                paramInfo.getFields().stream().filter(CommonUtils::isValidKey).map(param -> UniCollectUtil.transferColumn(param) + " as \"" + param + "\"").collect(Collectors.toList());
            map.put("columns", columnList);
        }
        map.put("resType", paramInfo.getResType());
        // The inventory resource id is derived from the same resType and sent alongside it.
        map.put("invResType", UniCollectUtil.getInvResIdByNodeId(paramInfo.getResType()));
        putFilterInfo(paramInfo.getFilters(), map);
        putPageInfo(paramInfo.getPage(), map);
        return map;
    }

    /**
     * Flattens all filter maps into one numeric and one string filter map keyed by the translated
     * column name. A key that appears in several filter maps keeps the last value seen, and values
     * that are neither numbers nor valid strings are logged and left out.
     */
    private void putFilterInfo(List<Map<String, Object>> filters, Map<String, Object> map) {
        if (CollectionUtils.isEmpty(filters)) {
            LOGGER.warn("filters is null!");
            return;
        }
        // Both maps are sized by the number of filter maps, not by the number of entries; HashMap
        // grows as needed.
        Map<String, String> strFilter = new HashMap<>(filters.size());
        Map<String, Number> numberFilter = new HashMap<>(filters.size());
        for (Map<String, Object> filter : filters) {
            for (Map.Entry<String, Object> entry : filter.entrySet()) {
                String filterKey = entry.getKey();
                Object filterValue = entry.getValue();
                if (!CommonUtils.isValidKey(filterKey) || filterValue == null) {
                    LOGGER.error("Filter is invalid and ignore, {} : {}", filterKey, filterValue);
                    continue;
                }

                String newKey = UniCollectUtil.transferColumn(filterKey);
                // Numbers are checked first, so a numeric value goes into numberFilter and never
                // reaches the string check.
                if (CommonUtils.isNumber(filterValue)) {
                    numberFilter.put(newKey, (Number) filterValue);
                    continue;
                }
                if (CommonUtils.isValidValueStr(filterValue)) {
                    strFilter.put(newKey, (String) filterValue);
                    continue;
                }
                LOGGER.error("param error:{}", filterValue);
            }
        }
        // Empty maps are not stored, so the query sees no filter key at all rather than an empty
        // one.
        if (!numberFilter.isEmpty()) {
            map.put("numberFilter", numberFilter);
        }
        if (!strFilter.isEmpty()) {
            map.put("strFilter", strFilter);
        }
    }

    /**
     * With no page info the map gets no limit, offset or sort keys, and a warning is logged
     * instead.
     */
    private void putPageInfo(PageInfo pageInfo, Map<String, Object> map) {
        if (pageInfo != null) {
            map.put("limit", pageInfo.getNumPerPage());
            // pages are 1-based, the offset starts at 0
            long curPage = pageInfo.getCurPage();
            // Example: curPage 3 with 20 per page gives offset (3 - 1) * 20 = 40; curPage 0 or
            // negative gives offset 0, the same as page 1.
            long offset = ((curPage > 0 ? (curPage - 1) : 0) * pageInfo.getNumPerPage());
            map.put("offset", offset);
            // sort
            map.put("sortBy", UniCollectUtil.transferColumn(pageInfo.getSort()));
            map.put("sortType", pageInfo.getSortType());
        } else {
            LOGGER.warn("PageInfo is null!");
        }
    }

    /**
     * Mutates the row maps in place and wraps them with the total count; the total comes from a
     * separate count query and is not derived from the row list size.
     */
    private TableData mergerData(List<PerformanceMonitorKeyValueEntry> keyList, List<Map<String, Object>> monitorInstanceList, long total) {
        for (Map<String, Object> maps : monitorInstanceList) {
            // res_ins_id is rewritten as a string; String.valueOf turns a missing value into the
            // text "null".
            maps.put("res_ins_id", String.valueOf(maps.get("res_ins_id")));
            for (PerformanceMonitorKeyValueEntry keyValue : keyList) {
                // Every key/value entry is copied into every row, and an attribute name that
                // matches a column alias overwrites that column's value.
                maps.put(keyValue.getAttrName(), keyValue.getAttrValue());
            }
        }
        TableData tableData = new TableData();
        tableData.setTotal(total);
        tableData.setRowList(monitorInstanceList);
        return tableData;
    }

    /**
     * @param resType resource type
     * @return result
     */
    public String getTelemetryInstanceCount(String resType) {
        LOGGER.warn("Query telemetry instance count for resType {}", resType);
        // The total stays 0 when resType is empty, so the caller receives {"totals":0} rather than
        // an error.
        long monitorInstanceTotal = 0;
        if (StringUtils.isNotEmpty(resType)) {
            Map<String, Object> map = new HashMap<>(1);
            map.put("resType", resType);

            monitorInstanceTotal = invGPServiceProxy.getResTypeInstanceTotal(map);
        } else {
            LOGGER.error("Request parameter resType is null");
        }
        Map<String, Object> resultMap = new HashMap<>(1);
        resultMap.put("totals", monitorInstanceTotal);
        return JsonUtil.toJson(resultMap);
    }

    /**
     * Serializes whatever the proxy returns to JSON and logs the full text before returning it.
     */
    public String getMonitorInstances() {
        String result = JsonUtil.toJson(invGPServiceProxy.getMonitorInstances());
        LOGGER.warn("queryMonitoredInstance: {}", result);
        return result;
    }

    private long getResMonitorInstanceTotal(Map<String, Object> paramMap) {
        return invGPServiceProxy.queryResMonitorInstanceCount(paramMap);
    }

    private long getSubMonitorInstanceTotal(Map<String, Object> paramMap) {
        return invGPServiceProxy.querySubMonitorInstanceCount(paramMap);
    }

    private List<Map<String, Object>> getResMonitorInstanceList(Map<String, Object> paramMap) {
        return invGPServiceProxy.queryResMonitorInstance(paramMap);
    }

    private List<Map<String, Object>> getSubMonitorInstanceList(Map<String, Object> paramMap) {
        return invGPServiceProxy.querySubMonitorInstance(paramMap);
    }

    /**
     * Logs the given message and returns a JSON result with code "-1"; used when a write request
     * arrives with an empty list.
     */
    private String getErrorRspResultStr(String errorLog) {
        MonitorInsRspResult rspResult = new MonitorInsRspResult();
        LOGGER.error(errorLog);
        rspResult.setErrCode("-1");
        rspResult.setErrMessage("Param error");
        return JsonUtil.toJson(rspResult);
    }

    /**
     * create monitor instance
     *
     * @param resTypeId    type ID
     * @param instanceInfo list
     * @return the operation result as JSON
     */
    public String createMonitorInstance(long resTypeId, List<InstanceInfo> instanceInfo) throws ServiceException {
        // An empty list is answered with the "-1" JSON result and no proxy call is made.
        if (CollectionUtils.isEmpty(instanceInfo)) {
            return getErrorRspResultStr("Param error and return the process!");
        }
        // One query by all requested ids decides which instances already have rows; those are
        // updated instead of inserted.
        Set<Long> existedOidSet = getExistedOid(instanceInfo);
        List<UnifiedMonitorInstanceModel> instanceList = new ArrayList<>(instanceInfo.size());
        Map<Integer, List<String>> updateInstanceIdMap = new HashMap<>();
        Map<String, List<String>> updateCollectInstanceIdMap = new HashMap<>();
        List<Long> newInstanceIds = new ArrayList<>(instanceInfo.size());

        int updateInfoSize = 0;

        // Existing ids are grouped twice, by monitored flag and by collection instance id, so each
        // group can later be updated with one call; new ids become full models and are kept in the
        // same order in newInstanceIds.
        for (InstanceInfo info : instanceInfo) {
            Long instanceId = info.getInstanceId();
            Integer monitored = info.getIsMonitored();
            // check whether the instance has already saved in db
            if (existedOidSet.contains(instanceId)) {
                // update instanceId type data, if not exists, then new it
                List<String> updateInstanceIdList = updateInstanceIdMap.get(monitored);
                // The two maps are keyed independently: an id is added to the group of its
                // monitored flag and to the group of its collection instance id. A null flag or
                // null collection id forms its own group in a HashMap.
                List<String> updateCollectInstanceIdList = updateCollectInstanceIdMap.get(info.getCollectionInstId());
                if (updateInstanceIdList == null) {
                    updateInstanceIdList = new ArrayList<>();
                }
                if (updateCollectInstanceIdList == null) {
                    updateCollectInstanceIdList = new ArrayList<>(1);
                }
                updateInstanceIdList.add(String.valueOf(instanceId));
                updateCollectInstanceIdList.add(String.valueOf(instanceId));
                updateCollectInstanceIdMap.put(info.getCollectionInstId(), updateCollectInstanceIdList);
                updateInstanceIdMap.put(monitored, updateInstanceIdList);
                updateInfoSize++;
                continue;
            }

            // Only ids without a row reach this point, so one request can mix inserts and updates.
            UnifiedMonitorInstanceModel instance = this.getUnifiedMonitorInstanceModel(info, resTypeId, instanceId, monitored);
            instanceList.add(instance);
            newInstanceIds.add(instanceId);
        }

        LOGGER.warn("The update instances size is {}, and the contents are {}.",
            updateInfoSize, LogUtil.reduceLogLength(JsonUtil.toJson(updateInstanceIdMap)));
        LOGGER.warn("The new instances size is {}, and the contents are {}.",
            instanceList.size(), LogUtil.reduceLogLength(JsonUtil.toJson(instanceList)));

        // Starts with an empty success list so that the update branch below can add to it even
        // when nothing was inserted.
        MonitorInsRspResult rspResult = new MonitorInsRspResult();
        rspResult.setSuccessIdList(new ArrayList<>(instanceInfo.size()));
        // When there are new instances the result object is replaced by the insert result, which
        // also carries the failed ids; the update successes are then appended to it.
        if (CollectionUtils.isNotEmpty(instanceList)) {
            rspResult = this.insertNewInstances(resTypeId, instanceList, newInstanceIds);
        }

        // Updates by monitored flag go through updateMonitorInstance at batch level 2, which also
        // handles the inventory monitor notification for those ids.
        if (MapUtils.isNotEmpty(updateInstanceIdMap)) {
            rspResult.getSuccessIdList().addAll(this.updateInstances(resTypeId, updateInstanceIdMap).getSuccessIdList());
        }

        // Collection instance ids are written in a separate pass after the flag updates; its
        // result does not affect the success list.
        if (MapUtils.isNotEmpty(updateCollectInstanceIdMap)) {
            this.updateCollectInstIds(resTypeId, updateCollectInstanceIdMap);
        }
        // The overall code compares the success count with the number of InstanceInfo entries
        // received, so ids updated in both passes are counted once each in the success list.
        return this.dealRspResult(rspResult, instanceInfo.size());
    }

    /**
     * Returns the oids of rows already stored for the requested instance ids; an empty input makes
     * no proxy call and returns an empty set.
     */
    private Set<Long> getExistedOid(List<InstanceInfo> instanceInfo) {
        List<Long> instanceIds = instanceInfo.stream().map(InstanceInfo::getInstanceId).collect(Collectors.toList());
        List<UnifiedMonitorInstanceModel> existedInstances = this.queryMonitorInstanceByIds(instanceIds);
        return existedInstances.stream().map(UnifiedMonitorInstanceModel::getOid).collect(Collectors.toSet());
    }

    /**
     * Copies the request fields into a new model; create and update time are both taken from the
     * current clock at build time.
     */
    private UnifiedMonitorInstanceModel getUnifiedMonitorInstanceModel(InstanceInfo info, long resTypeId, Long instanceId, Integer monitored) {
        UnifiedMonitorInstanceModel instance = new UnifiedMonitorInstanceModel();
        instance.setOid(instanceId);
        instance.setNeId(info.getNeId());
        instance.setResInsId(info.getResInsId());
        instance.setResType(resTypeId);
        instance.setPeriodId(info.getPeriod());
        instance.setCreateTime(System.currentTimeMillis());
        instance.setUpdateTime(System.currentTimeMillis());
        instance.setIsMonitored(monitored);
        instance.setCreateSource(info.getCreateSource());
        instance.setProtocol(info.getProtocol());
        instance.setCollectionInstId(info.getCollectionInstId());
        instance.setSubscriber(info.getSubscriber());
        return instance;
    }

    /**
     * Inserts in parallel batches, then reads the rows back by id: an id counts as created only if
     * a row with that oid is found. The resource instance ids of the created rows are then marked
     * as monitored in the inventory.
     */
    private MonitorInsRspResult insertNewInstances(long resTypeId, List<UnifiedMonitorInstanceModel> instanceList,
        List<Long> newInstanceIds) throws ServiceException {
        long beginTime = System.currentTimeMillis();
        // Batches of UniCollectUtil.getDBBatchNum() models are sent concurrently through a
        // parallel stream, and each batch gets its own parameter map so the threads share no
        // mutable map.
        Lists.partition(instanceList, UniCollectUtil.getDBBatchNum()).parallelStream().forEach(subList -> {
            Map<String, Object> map = new HashMap<>();
            map.put("resTypeId", resTypeId);
            map.put("instanceList", subList);
            invGPServiceProxy.createMonitorInstance(map);
        });

        // The read-back happens only after forEach returns, which waits for every parallel batch
        // to finish.
        List<UnifiedMonitorInstanceModel> existedInstances = this.queryMonitorInstanceByIds(newInstanceIds);

        List<String> successIdList = new ArrayList<>(newInstanceIds.size());
        Set<String> successResInsIds = new HashSet<>(newInstanceIds.size());
        List<String> failIdList = new ArrayList<>(newInstanceIds.size());

        // Example: ids 1, 2, 3 inserted and only rows 1 and 3 found gives successIdList ["1","3"]
        // and failIdList ["2"].
        for (Long insId : newInstanceIds) {
            UnifiedMonitorInstanceModel monitorInstance = this.existedInstance(insId, existedInstances);
            if (null != monitorInstance) {
                successIdList.add(String.valueOf(insId));
                successResInsIds.add(String.valueOf(monitorInstance.getResInsId()));
            } else {
                failIdList.add(String.valueOf(insId));
            }
        }
        LOGGER.warn("Creation process result, the successIdList size is {}, and the failedIdList size is {}",
            successIdList.size(), failIdList.size());

        // The inventory monitor update is skipped when no insert succeeded.
        if (!successResInsIds.isEmpty()) {
            this.updateInventoryMonitorService.updateGPMonitor(resTypeId, successResInsIds, ConstantValue.MONITORED_FLAG);
        }

        long costTime = System.currentTimeMillis() - beginTime;
        LOGGER.warn("Creation process finish and the cost time is {} milliseconds", costTime);

        MonitorInsRspResult rspResult = new MonitorInsRspResult();
        rspResult.setSuccessIdList(successIdList);
        rspResult.setFailIdList(failIdList);
        return rspResult;
    }

    /**
     * update inv Property
     *
     * @param resType     resource type
     * @param instanceSet resIds
     * @param flag        update flag
     */
    public void updateGPMonitor(long resType, Set<String> instanceSet, Integer flag) {
        // Delegates unchanged to the inventory monitor service; also used by
        // updateInventoryMonitorInfo for the linked resource types.
        this.updateInventoryMonitorService.updateGPMonitor(resType, instanceSet, flag);
    }

    /**
     * Sends one batch update per monitored flag group, each carrying the group's instance ids and
     * the flag as a string.
     */
    private MonitorInsRspResult updateInstances(long resTypeId, Map<Integer, List<String>> updateInstanceIdMap) throws ServiceException {
        List<String> successIdList = new ArrayList<>(updateInstanceIdMap.size());
        long beginTime = System.currentTimeMillis();

        for (Map.Entry<Integer, List<String>> updateInstanceId : updateInstanceIdMap.entrySet()) {
            List<String> updateInstanceIds = updateInstanceId.getValue();
            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.setResType(resTypeId);
            updateInfo.setInstanceIds(updateInstanceIds);
            updateInfo.setIsMonitored(String.valueOf(updateInstanceId.getKey()));
            // Each group is routed through the public updateMonitorInstance at process level 2, so
            // the inventory status sync there also applies to updated instances; the ids of a
            // group are added to the success list once that call returns.
            this.updateMonitorInstance(resTypeId, Collections.singletonList(updateInfo), 2);
            successIdList.addAll(updateInstanceIds);
        }
        long costTime = System.currentTimeMillis() - beginTime;
        LOGGER.warn("Update process finish and the cost time is {} milliseconds", costTime);
        MonitorInsRspResult rspResult = new MonitorInsRspResult();
        rspResult.setSuccessIdList(successIdList);
        return rspResult;
    }

    /**
     * Sets a new collection instance id on each group of instance ids with one proxy update per
     * group.
     */
    private MonitorInsRspResult updateCollectInstIds(long resTypeId, Map<String, List<String>> updateInstanceIdMap) throws ServiceException {
        List<String> successIdList = new ArrayList<>(updateInstanceIdMap.size());
        long beginTime = System.currentTimeMillis();

        for (Map.Entry<String, List<String>> updateInstanceId : updateInstanceIdMap.entrySet()) {
            List<String> updateInstanceIds = updateInstanceId.getValue();
            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.setResType(resTypeId);
            updateInfo.setInstanceIds(updateInstanceIds);
            // The map key is the collection instance id shared by all ids in the list.
            updateInfo.setCollectionInstId(String.valueOf(updateInstanceId.getKey()));
            invGPServiceProxy.updateMonitorInstance(updateInfo);
            successIdList.addAll(updateInstanceIds);
        }
        long costTime = System.currentTimeMillis() - beginTime;
        LOGGER.warn("Update Collect instanceId process finish, the cost time : {} milliseconds, updateInstanceIdMap : {}", costTime, updateInstanceIdMap);
        MonitorInsRspResult rspResult = new MonitorInsRspResult();
        rspResult.setSuccessIdList(successIdList);
        return rspResult;
    }

    /**
     * delete monitor instance
     *
     * @param resTypeId      type ID
     * @param instanceIdList ids
     */
    public String deleteMonitorInstance(long resTypeId, List<String> instanceIdList) throws ServiceException {
        // Same "-1" answer as creation when no ids are given.
        if (CollectionUtils.isEmpty(instanceIdList)) {
            return getErrorRspResultStr("Param error and return the process!");
        }
        // Every id must parse as a decimal long; Long.parseLong throws NumberFormatException
        // otherwise, before any row is read or deleted.
        List<Long> instanceIds = instanceIdList.stream().map(Long::parseLong).collect(Collectors.toList());
        // The rows are read before deletion because their resource instance ids can no longer be
        // looked up once the rows are gone.
        List<UnifiedMonitorInstanceModel> originInstances = this.queryMonitorInstanceByIds(instanceIds);
        LOGGER.warn("The exist instance size is {}", originInstances.size());

        Map<String, Object> map = new HashMap<>(2);
        map.put("resTypeId", resTypeId);
        map.put("instanceIdList", instanceIdList);
        // The delete receives the original string ids; success is decided afterwards by checking
        // which rows disappeared.
        invGPServiceProxy.deleteMonitorInstance(map);

        List<String> successIdList = new ArrayList<>(instanceIds.size());
        List<String> failIdList = new ArrayList<>(instanceIds.size());
        Set<String> insIdList = new HashSet<>(instanceIds.size());

        // A second query after the delete: an id whose row is still present is reported as failed,
        // an id with no row counts as deleted.
        List<UnifiedMonitorInstanceModel> existedInstances = this.queryMonitorInstanceByIds(instanceIds);

        // An id that had no row before the delete also counts as a success here, and getResInsId
        // then finds no original row for it.
        for (Long id : instanceIds) {
            if (null == this.existedInstance(id, existedInstances)) {
                successIdList.add(String.valueOf(id));
                insIdList.add(getResInsId(originInstances, id));
            } else {
                failIdList.add(String.valueOf(id));
            }
        }

        MonitorInsRspResult rspResult = new MonitorInsRspResult();
        rspResult.setSuccessIdList(successIdList);
        rspResult.setFailIdList(failIdList);
        LOGGER.warn("After process, the successIdList size is {}, and the failedIdList size is {}",
            successIdList.size(), failIdList.size());
        // Only ids confirmed deleted are marked unmonitored in the inventory.
        if (!insIdList.isEmpty()) {
            this.updateInventoryMonitorService.updateGPMonitor(resTypeId, insIdList, ConstantValue.UNMONITORED_FLAG);
        }

        // Compared against the size of the input list, so duplicate ids in the request are counted
        // separately.
        return this.dealRspResult(rspResult, instanceIdList.size());
    }

    /**
     * Linear search of the pre-delete rows by oid; returns an empty string when no row matches.
     */
    private String getResInsId(List<UnifiedMonitorInstanceModel> oringinInstances, Long id) {
        for (UnifiedMonitorInstanceModel model : oringinInstances) {
            if (model.getOid() == id.longValue()) {
                return String.valueOf(model.getResInsId());
            }
        }
        return "";
    }

    /**
     * update monitor instance
     *
     * @param resTypeId       type ID
     * @param updateInfoList  update list
     * @param processLevel    level
     * @throws ServiceException exception
     */
    public String updateMonitorInstance(long resTypeId, List<UpdateInfo> updateInfoList, int processLevel) throws ServiceException {
        // An empty list gets the "-1" JSON result and nothing is updated.
        if (CollectionUtils.isEmpty(updateInfoList)) {
            return getErrorRspResultStr("Param error.");
        }

        // when enabled, batch and NE level updates are also synced to the inventory monitor status
        boolean checkMonitorStatus = UniCollectUtil.isCheckMonitorStatus(String.valueOf(resTypeId));
        List<String> successIdList = new ArrayList<>(updateInfoList.size());
        List<String> failIdList = new ArrayList<>(updateInfoList.size());

        Set<String> monitoredInsIdList = new HashSet<>(updateInfoList.size());
        Set<String> unmonitoredInsIdList = new HashSet<>(updateInfoList.size());

        // Level 1 updates single instances by instanceId, level 2 updates lists of instance ids,
        // and any other value updates all instances of an NE by neId and period.
        if (processLevel == 1) {
            this.updateSingleResInstance(updateInfoList, successIdList, failIdList, monitoredInsIdList, unmonitoredInsIdList);
        } else if (processLevel == 2) {
            this.updateBatchResInstance(updateInfoList, successIdList, failIdList);
            // The updated rows are re-read so their resource instance ids, not the instance ids,
            // can be sent to the inventory service.
            if (checkMonitorStatus && CollectionUtils.isNotEmpty(successIdList)) {
                List<Long> lInstanceIds = successIdList.stream().map(Long::valueOf).collect(Collectors.toList());
                List<UnifiedMonitorInstanceModel> instanceList = this.queryMonitorInstanceByIds(lInstanceIds);
                // The monitored flag of the first UpdateInfo is applied to all re-read rows, so a
                // batch call is expected to carry one flag for every entry.
                this.splitInstanceList(instanceList, updateInfoList.get(0).getIsMonitored(), monitoredInsIdList, unmonitoredInsIdList);
            }
        } else {
            // Each entry updates all instances of one NE; the success and fail lists here hold NE
            // ids rather than instance ids.
            for (UpdateInfo updateInfo : updateInfoList) {
                long updateResult = this.updateSingleNeInstance(updateInfo, successIdList, failIdList);
                // A non-zero result means the proxy reported an update, and only then are the NE's
                // instances for this resource type and period queried; getPeriod must parse as a
                // long.
                if (checkMonitorStatus && updateResult != 0) {
                    List<UnifiedMonitorInstanceModel> instanceList =
                        invGPServiceProxy.queryInstanceByNeIdAndResType(resTypeId, updateInfo.getNeId().longValue(), Long.parseLong(updateInfo.getPeriod()));
                    this.splitInstanceList(instanceList, updateInfo.getIsMonitored(), monitoredInsIdList, unmonitoredInsIdList);
                }
            }
        }

        MonitorInsRspResult rspResult = new MonitorInsRspResult();
        rspResult.setSuccessIdList(successIdList);
        rspResult.setFailIdList(failIdList);

        // notify the inv service
        if (!monitoredInsIdList.isEmpty()) {
            // The same set is sent both to the general inventory monitor update and to
            // updateInventoryMonitorInfo, which acts only for one resource type.
            LOGGER.warn("resTypeId:{}, monitoredInsIdList:{}", resTypeId, monitoredInsIdList);
            this.updateInventoryMonitorService.updateGPMonitor(resTypeId, monitoredInsIdList, ConstantValue.MONITORED_FLAG);

            // resTypeId is passed as a string because updateInventoryMonitorInfo compares it with
            // a string literal.
            updateInventoryMonitorInfo(String.valueOf(resTypeId), monitoredInsIdList, ConstantValue.MONITORED_FLAG);
        }

        if (!unmonitoredInsIdList.isEmpty()) {
            LOGGER.warn("resTypeId:{}, unmonitoredInsIdList:{}", resTypeId, unmonitoredInsIdList);
            this.updateInventoryMonitorService.updateGPMonitor(resTypeId, unmonitoredInsIdList, ConstantValue.UNMONITORED_FLAG);

            updateInventoryMonitorInfo(String.valueOf(resTypeId), unmonitoredInsIdList, ConstantValue.UNMONITORED_FLAG);
        }

        // Level-3 results hold NE ids, so the success count is compared with the number of
        // UpdateInfo entries, one per NE.
        return this.dealRspResult(rspResult, updateInfoList.size());
    }

    /**
     * Looks up all target rows with one query, then updates each existing instance individually.
     * Ids without a row fail without a proxy call, and each successful update files the row's
     * resource instance id as monitored or unmonitored according to the update's flag.
     */
    private void updateSingleResInstance(List<UpdateInfo> updateInfoList, List<String> successIdList,
        List<String> failIdList, Set<String> monitoredInsIdList, Set<String> unmonitoredInsIdList) {
        // Each UpdateInfo must carry a numeric instanceId; parseLong throws otherwise before any
        // update is made.
        List<Long> instanceIds = updateInfoList.stream().map(info -> Long.parseLong(info.getInstanceId())).collect(Collectors.toList());
        List<UnifiedMonitorInstanceModel> existedInstances = this.queryMonitorInstanceByIds(instanceIds);

        for (UpdateInfo updateInfo : updateInfoList) {
            String instanceId = updateInfo.getInstanceId();
            UnifiedMonitorInstanceModel monitorInstance = this.existedInstance(Long.parseLong(instanceId), existedInstances);

            if (monitorInstance == null) {
                LOGGER.warn("updateInfo is not existed for instance {}", instanceId);
                failIdList.add(instanceId);
                continue;
            }

            // if update failed, the response result is 0
            if (0 == invGPServiceProxy.updateMonitorInstance(updateInfo)) {
                failIdList.add(instanceId);
            } else {
                successIdList.add(instanceId);
                // Any flag other than the monitored string, including null, is treated as
                // unmonitored.
                if (ConstantValue.MONITORED_STR_FLAG.equals(updateInfo.getIsMonitored())) {
                    monitoredInsIdList.add(String.valueOf(monitorInstance.getResInsId()));
                } else {
                    unmonitoredInsIdList.add(String.valueOf(monitorInstance.getResInsId()));
                }
            }
        }
    }

    /**
     * One proxy call per UpdateInfo; all ids of that entry succeed or fail together depending on
     * whether the call returned 0.
     */
    private void updateBatchResInstance(List<UpdateInfo> updateInfoList, List<String> successIdList, List<String> failIdList) {
        for (UpdateInfo updateInfo : updateInfoList) {
            List<String> instanceIds = updateInfo.getInstanceIds();
            if (0 == invGPServiceProxy.updateMonitorInstance(updateInfo)) {
                failIdList.addAll(instanceIds);
            } else {
                successIdList.addAll(instanceIds);
            }
        }
    }

    /**
     * Records the NE id as succeeded or failed and returns the raw proxy result so the caller can
     * decide whether to query the NE's instances.
     */
    private long updateSingleNeInstance(UpdateInfo updateInfo, List<String> successIdList, List<String> failIdList) {
        Long neId = updateInfo.getNeId();
        long updateResult = invGPServiceProxy.updateMonitorInstance(updateInfo);
        if (0 == updateResult) {
            failIdList.add(String.valueOf(neId));
        } else {
            successIdList.add(String.valueOf(neId));
        }
        return updateResult;
    }

    /**
     * Puts every row's resource instance id into one of the two sets based on a single flag; the
     * monitored string sends all rows to the monitored set, anything else sends all to the
     * unmonitored set.
     */
    private void splitInstanceList(List<UnifiedMonitorInstanceModel> instanceList, String monitorFlag, Set<String> monitoredInsIdList, Set<String> unmonitoredInsIdList) {
        for (UnifiedMonitorInstanceModel monitorInstance : instanceList) {
            if (ConstantValue.MONITORED_STR_FLAG.equals(monitorFlag)) {
                monitoredInsIdList.add(String.valueOf(monitorInstance.getResInsId()));
            } else {
                unmonitoredInsIdList.add(String.valueOf(monitorInstance.getResInsId()));
            }
        }
    }

    /**
     * Codes depend only on the success count against the expected size. Example: size 5 with 3
     * successes gives "2" and "partially success"; 5 gives "1"; none gives "0" and "fail".
     */
    private String dealRspResult(MonitorInsRspResult rspResult, int size) {
        List<String> successIdList = rspResult.getSuccessIdList();

        // An empty success list is answered as failure even when size is 0.
        if (successIdList.isEmpty()) {
            LOGGER.error("batch operation failed");
            rspResult.setErrCode("0");
            rspResult.setErrMessage("fail");
            return JsonUtil.toJson(rspResult);
        }
        // A success list longer than size also falls through to "1".
        if (successIdList.size() < size) {
            rspResult.setErrCode("2");
            rspResult.setErrMessage("partially success");
            return JsonUtil.toJson(rspResult);
        } else {
            rspResult.setErrCode("1");
            rspResult.setErrMessage("success");
            return JsonUtil.toJson(rspResult);
        }
    }

    /**
     * Linear scan returning the first row whose oid equals the id, or null; callers use null to
     * mean "no row".
     */
    private UnifiedMonitorInstanceModel existedInstance(long instanceId, List<UnifiedMonitorInstanceModel> existedInstances) {
        for (UnifiedMonitorInstanceModel existedIns : existedInstances) {
            if (instanceId == existedIns.getOid()) {
                return existedIns;
            }
        }
        return null;
    }

    /**
     * A null or empty id list returns a new empty list without calling the proxy, so callers can
     * iterate the result directly.
     */
    private List<UnifiedMonitorInstanceModel> queryMonitorInstanceByIds(List<Long> instanceIdList) {
        if (CollectionUtils.isNotEmpty(instanceIdList)) {
            Map<String, Object> map = new HashMap<>(1);
            map.put("instanceIdList", instanceIdList);
            return invGPServiceProxy.queryMonitorInstanceByIds(map);
        }
        return new ArrayList<>();
    }

    /**
     * Same validation and merge as queryResMonitorInstance, but the count and row queries are the
     * sub-instance ones and are limited to the given NE.
     */
    public TableData getSubInstance(String neId, ParamInfo paramInfo) throws ServiceException {
        // look up the stored key/value entry of each requested key
        List<PerformanceMonitorKeyValueEntry> keyValueList = this.getKeyValueList(paramInfo.getKeys());
        AtomicBoolean paramIllegal = new AtomicBoolean(false);
        // Identical check to queryResMonitorInstance: "1012" keys use the IP check, others the
        // generic value check, and the first invalid entry marks the request illegal.
        paramInfo.getFilters().forEach(filter -> {
            for (Map.Entry<String, Object> entry : filter.entrySet()) {
                if (entry.getKey().contains("1012")) {
                    // check ip
                    if (CommonUtils.isValidIpValue(entry.getValue().toString())) {
                        continue;
                    }
                    paramIllegal.set(true);
                } else {
                    if (CommonUtils.isValidValueStr(entry.getValue().toString())) {
                        continue;
                    }
                    paramIllegal.set(true);
                }
                break;
            }
        });
        if (!paramIllegal.get()) {
            Map<String, Object> paramMap = this.getParam(paramInfo);
            // restrict the query to the sub instances of the NE
            paramMap.put("neId", neId);
            // The neId key is added after getParam so both the count and the row query see it.
            long monitorInstanceTotal = this.getSubMonitorInstanceTotal(paramMap);
            List<Map<String, Object>> monitorInstanceList = this.getSubMonitorInstanceList(paramMap);
            return this.mergerData(keyValueList, monitorInstanceList, monitorInstanceTotal);
        } else {
            LOGGER.error(" the filter is invalid, please check;");
            throw new ServiceException("the filter is invalid, please check;");
        }
    }

    /**
     * Returns the "content" value of the first template row, or an empty string when the proxy
     * finds none; further rows are ignored.
     */
    public String getSubTemplate(String resTypeId) throws ServiceException {
        List<Map<String, Object>> templateList = this.telemetryInstanceProxy.querySubTemplate(resTypeId);
        String template = "";
        if (CollectionUtils.isNotEmpty(templateList)) {
            template = (String) templateList.get(0).get("content");
        }
        return template;
    }

    /**
     * Queries the inventory service for one page of resources matching the given ids, then returns
     * JSON with a "kvPair" map of per-resource key strings and a "record" map holding the current
     * and total record counts as strings.
     */
    public String getResourceKeys(Integer resTypeId, Integer offset, List<Long> ljIds) throws ServiceException {
        LOGGER.warn("Begin to get resource key!!");

        // An empty field list is only logged; the request is still sent with it.
        List<String> inventoryFields = TelemetryInventoryServiceImpl.getResourceKeys(String.valueOf(resTypeId));
        if (inventoryFields.isEmpty()) {
            LOGGER.warn("inventoryFields is empty, resTypeId={}", resTypeId);
        }

        // offset is a page number, turned into a page token in setQueryParam.
        RestfulResponse response = send2InvForResourceKey(resTypeId, ljIds, inventoryFields, offset);
        LOGGER.warn("The response from inv : {}", JSON.toJSONString(response));
        // The response body is parsed with the JSON library into InvQueryData; the end iterator
        // and total record count used below come from this object.
        InvQueryData dataModel = JSON.parseObject(response.getResponseContent(), InvQueryData.class);

        Map<String, Map<String, String>> results = new HashMap<>();

        results.put("kvPair", this.getDataFromDataModel(resTypeId, inventoryFields, dataModel));

        long currentRecord;
        long totalRecord;
        String endStr = dataModel.getEndItr();
        // the current record is the first number of the end iterator
        currentRecord = this.getCurRecordFromEndStr(endStr);

        // Both counts are stored as strings in the record map.
        totalRecord = dataModel.getTotalRecords();

        Map<String, String> record = new HashMap<>();
        record.put("currRecord", String.valueOf(currentRecord));
        record.put("totalRecord", String.valueOf(totalRecord));
        results.put("record", record);

        LOGGER.warn("End get resource key!!");

        LOGGER.warn("The result is {}", JsonUtil.toJson(results));
        return JsonUtil.toJson(results);
    }

    /**
     * Posts the query parameters as a UTF-8 JSON body to the inventory endpoint and passes the
     * response to CommonUtil.checkResponse before returning it.
     */
    private RestfulResponse send2InvForResourceKey(Integer resTypeId, List<Long> ljIds, List<String> inventoryFields, Integer offset)
        throws ServiceException {
        String url = "/rest/perfinvolapanlyservice/v1/inventory";
        RestfulParametes restfulParametes = new RestfulParametes();
        Map<String, Object> param = setQueryParam(resTypeId, ljIds, inventoryFields, offset);
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restfulParametes.setRawData(JsonUtil.toJson(param));
        LOGGER.warn("The restfulParametes is {}", JsonUtil.toJson(restfulParametes));
        RestfulResponse response = HttpUtil.getRestfulProxy().post(url, restfulParametes);

        // check response
        CommonUtil.checkResponse(url, response);

        return response;
    }

    /**
     * Returns the first number of the first "digits_digits_digits" run found in the string.
     * Example: "12_3_4" gives 12; find() also matches inside longer text, and a string with no
     * such run gives 0 after logging an error.
     */
    private long getCurRecordFromEndStr(String endStr) {
        String pattern = "(\\d+)_(\\d+)_(\\d+)";
        Pattern reg = Pattern.compile(pattern);
        Matcher matcher = reg.matcher(endStr);
        long result = 0;
        if (matcher.find()) {
            result = Long.parseLong(matcher.group(1));
        } else {
            LOGGER.error("No match!");
        }
        return result;
    }

    /**
     * Builds one key string per inventory entry in invAddedData, using the configured key names
     * for the resource type; the result map is keyed by the same entry keys.
     */
    private Map<String, String> getDataFromDataModel(Integer resTypeId, List<String> inventoryFields, InvQueryData dataModel)
        throws ServiceException {
        Map<String, String> results = new HashMap<>();
        Map<String, Map<String, List<String>>> data = dataModel.getInvAddedData();
        LOGGER.warn("inventory data:{}", data);
        StringBuilder keyStr = new StringBuilder();

        List<String> inventoryFieldNames = TelemetryInventoryServiceImpl.getResourceKeyNames(String.valueOf(resTypeId));
        LOGGER.warn("The inventoryFieldNames is : {}", inventoryFieldNames);
        // keyStr is reused across entries and cleared at the start of each, so no text leaks from
        // one entry into the next.
        for (Map.Entry<String, Map<String, List<String>>> item : data.entrySet()) {
            String k = item.getKey();
            Map<String, List<String>> obj = item.getValue();
            keyStr.setLength(0);
            if (resTypeId.intValue() == HQOS) {
                this.processHqosKey(resTypeId, inventoryFields, keyStr, obj);
            } else {
                // Every key name is paired with the first value of the inventory field at the same
                // position. Names without a value add only the separating comma.
                int index = 0;
                // Example: names [a, b], fields [f1, f2], f1 -> [x] and f2 missing gives "a=x,". A
                // comma is only written when text already exists, so leading names without values
                // add nothing, and names beyond the field list add only commas.
                for (String key : inventoryFieldNames) {
                    if (keyStr.length() > 0) {
                        keyStr.append(',');
                    }
                    if (index < inventoryFields.size()) {
                        List<String> temp = obj.get(inventoryFields.get(index));
                        if (temp != null && !temp.isEmpty()) {
                            keyStr.append(key).append('=').append(temp.get(0));
                        }
                    }
                    index++;
                }
            }

            results.put(k, keyStr.toString());
        }
        return results;
    }

    /**
     * Builds the inventory query body: resource type, fields, page size and an optional page
     * token, plus a filter that requires both conditions through the criteria string "(cond1 and
     * cond2)".
     */
    private Map<String, Object> setQueryParam(Integer resTypeId, List<Long> ljIds, List<String> inventoryFields, Integer offset) {
        Map<String, Object> param = new HashMap<>();
        param.put("resSpecType", String.valueOf(resTypeId));
        param.put("inventoryFields", inventoryFields);
        param.put("pageSize", DEFAULT_PAGE_SIZE);
        // Example: offset 2 gives pageToken 2 * 3000 = 6000; offset 0 omits the token so the first
        // page is returned.
        if (offset != 0) {
            param.put("pageToken", offset * DEFAULT_PAGE_SIZE);
        }

        Map<String, Object> filter = new HashMap<>();
        filter.put("criteria", "(cond1 and cond2)");

        // First condition: inventory property "1004" must be one of the given ids, compared as
        // strings and case-insensitively.
        Map<String, Object> cond1 = new HashMap<>();
        cond1.put("id", "cond1");
        cond1.put("resSpecID", String.valueOf(resTypeId));
        cond1.put("invProperty", "1004");
        cond1.put("operator", "IN");
        cond1.put("caseSensitive", false);
        List<String> values1 = new ArrayList<>(ljIds.size());
        for (Long l : ljIds) {
            values1.add(String.valueOf(l));
        }
        cond1.put("values", values1);

        // Second condition: the status property must equal "0".
        Map<String, Object> cond2 = new HashMap<>();
        cond2.put("id", "cond2");
        cond2.put("resSpecID", String.valueOf(resTypeId));
        cond2.put("invProperty", "status");
        cond2.put("operator", "=");
        cond2.put("caseSensitive", false);
        List<String> values2 = new ArrayList<>();
        values2.add("0");
        cond2.put("values", values2);

        List<Map<String, Object>> propCondList = new ArrayList<>();
        propCondList.add(cond1);
        propCondList.add(cond2);
        filter.put("propCondList", propCondList);
        param.put("filter", filter);
        LOGGER.info("restfulParametes:{}", JsonUtil.toJson(param));
        return param;
    }

    /**
     * Joins "name=value" pairs for the fields that have a value. Each name is the first element of
     * the configured set for "<resTypeId>_<field>", so with a set of several names the choice
     * follows that set's iteration order.
     */
    private void processHqosKey(Integer resTypeId, List<String> inventoryFields, StringBuilder keyStr, Map<String, List<String>> obj) {
        Map<String, Set<String>> resourceKeyName = ConfigMgr.getKeysByResType("ResourceKeyName");
        List<String> keys = new ArrayList<>(1);
        for (String invField : inventoryFields) {
            List<String> temp = obj.get(invField);
            if (null != temp && !temp.isEmpty()) {
                Set<String> resultKeys = resourceKeyName.get(resTypeId + "_" + invField);
                keys.add(resultKeys.iterator().next() + "=" + temp.get(0));
            }
        }
        // Fields without a value are simply left out, so unlike the positional path no empty slots
        // or stray commas appear.
        keyStr.append(String.join(",", keys));
    }

    /**
     * Does nothing unless the resource type is "2080"; for that type the linked ids are collected
     * and both resource types 2011 and 4200 get the same monitor flag.
     */
    public void updateInventoryMonitorInfo(String resTypeId, Set<String> instanceList, Integer flag) throws ServiceException {
        if ("2080".equals(resTypeId)) {
            LOGGER.warn("InstanceList size is {}", instanceList.size());
            // filled from a parallel stream
            Set<String> resInsIdList = Collections.synchronizedSet(new HashSet<>());
            // Chunks of at most 10000 ids are queried in parallel; the synchronized set lets the
            // worker threads add results concurrently and removes duplicates across chunks.
            ListUtils.partition(new ArrayList<>(instanceList), MAX_DB_QUERY_SIZE).parallelStream().forEach(partInstances -> {
                LOGGER.info("instanceList : {}", JsonUtil.toJson(partInstances));
                Set<String> resInsIds = this.invGPServiceProxy.getInventoryIGPLink(new ArrayList<>(partInstances));
                resInsIdList.addAll(resInsIds);
            });

            LOGGER.warn("Query InventoryIGPLinkId resInsIdList size is {}", resInsIdList.size());
            // No update is sent when no linked ids were found.
            if (CollectionUtils.isNotEmpty(resInsIdList)) {
                updateGPMonitor(2011L, resInsIdList, flag);
                updateGPMonitor(4200L, resInsIdList, flag);
            }
        }
    }
}
