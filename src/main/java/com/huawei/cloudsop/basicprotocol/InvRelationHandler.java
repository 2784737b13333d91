/*
 * Answers monitoring-instance queries by joining inventory records with collector instances from
 * the provisioning service. A resource type either has no relation info, so collectors are looked
 * up directly by the requested FDNs, or has relation info, so related inventory UUIDs are first
 * resolved to FDNs. The inventory listing reads monitored rows through invInfoService, then
 * attaches collector status, period, protocol and create time to each row, matched either for all
 * rows at once or row by row. It also builds per-type statistics of monitored versus total
 * inventory, and exception flags from a REST call over the last day.
 */
package com.huawei.cloudsop.basicprotocol;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.basicprotocol.model.ExceptAmout;
import com.huawei.cloudsop.basicprotocol.model.InstanceFieldInfo;
import com.huawei.cloudsop.basicprotocol.model.InvRelationDataBean;
import com.huawei.cloudsop.basicprotocol.model.RelationInfo;
import com.huawei.cloudsop.basicprotocol.model.ResFdnExceptFilter;
import com.huawei.cloudsop.basicprotocol.model.SelectedFieldInfo;
import com.huawei.cloudsop.basicprotocol.model.SupportResTypes;
import com.huawei.cloudsop.basicprotocol.service.inf.IInvInfoService;
import com.huawei.cloudsop.basicprotocol.service.inf.IProvisionService;
import com.huawei.cloudsop.performancemonitorservice.model.BaseInstanceInfo;
import com.huawei.cloudsop.performancemonitorservice.model.CollectorInsResponse;
import com.huawei.cloudsop.performancemonitorservice.model.CollectorInstanceInfo;
import com.huawei.cloudsop.performancemonitorservice.model.InsStaticsInfo;
import com.huawei.cloudsop.performancemonitorservice.model.InsStaticsResponse;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceFilter;
import com.huawei.cloudsop.performancemonitorservice.model.InvResType;
import com.huawei.cloudsop.performancemonitorservice.model.QueryInstanceResponse;
import com.huawei.cloudsop.performancemonitorservice.model.ResourceType;
import com.huawei.cloudsop.sys.util.i18n.I18nUtil;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvFilterBody;
import com.misara.cbb.common.util.JsonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 监控实例查询业务处理类
 *
 */
@Component
public class InvRelationHandler {
    private static final Logger LOGGER = OssLogFactory.getLogger(InvRelationHandler.class);
    private static final String VALUE_NULL = "";
    /**
     * Prefix of the i18n message keys; the resource type name is appended to it to get the
     * localized type name.
     */
    private static final String RESTYPENAMEPREFIX = "MONITOR_INSTANCE_RESTYPES_";

    // 小数点后保留2位
    private static final int DEFAULT_DECIMAL_POINT = 2;

    /**
     * Turns the monitored/total ratio into a percentage before rounding.
     */
    private static final int DEFAULT_PERCENTAGE = 100;

    /**
     * DEFAULT_ONE and DEFAULT_ZERO build the where-filter names in getPerfInvFilterBodies and the
     * zero offset in simpleInsInfo.
     */
    private static final int DEFAULT_ONE = 1;
    private static final int DEFAULT_ZERO = 0;

    /**
     * 24 * 60 * 60 * 1000 milliseconds, which sets the exception-count window to the last day.
     */
    private static final long TIME_ONEDAY = 86400000L;
    /**
     * Reads inventory totals, monitored rows, relation fields and UUID-to-FDN mappings.
     */
    @Autowired
    private IInvInfoService invInfoService;

    /**
     * Returns collector instances for a collector resource type and a list of resource ids.
     */
    @Autowired
    private IProvisionService provisionService;

    /**
     * Holds the relation config: relation info per type, collector types, the device-name field
     * and the supported types.
     */
    @Autowired
    private InvRelationQueryManager invRelQueryManager;

    /**
     * 查询采集实例详情
     *
     */
    public CollectorInsResponse queryCollectorInsDetail(InstanceFilter req) {
        // Passes true so each collector found is also checked for exceptions in the last day.
        FilterQueryManager initFilterQuery = new FilterQueryManager().initFilterQuery(req);
        return getCollectorInsResponse(initFilterQuery, true);
    }

    /**
     * Returns an empty response, not an error, when the filter has nothing to query or a
     * ServiceException is thrown; isQuerySubResource decides whether the exception-count REST call
     * runs.
     */
    private CollectorInsResponse getCollectorInsResponse(FilterQueryManager initFilterQuery, boolean isQuerySubResource) {
        if (!checkInsFilterParam(initFilterQuery)) {
            return new CollectorInsResponse();
        }
        // A null relation info means collectors are looked up directly by the requested FDNs;
        // otherwise the related inventory is resolved first.
        InvRelationDataBean dataBean = invRelQueryManager.findInvRelation(initFilterQuery.getResTypes());
        try {
            List<CollectorInstanceInfo> collectorInstanceInfos;
            if (dataBean.getRelationInfo() == null) {
                collectorInstanceInfos = simpleInsInfo(initFilterQuery);
            } else {
                collectorInstanceInfos = mutilInsInfo(initFilterQuery, dataBean);
            }

            LOGGER.warn("getCollectorInsResponse isQuerySubResource: {}", isQuerySubResource);
            List<CollectorInstanceInfo> collectorInfos = getResFdnExcept(collectorInstanceInfos, isQuerySubResource);

            CollectorInsResponse collectorInsResponse = new CollectorInsResponse();
            collectorInsResponse.setData(collectorInfos);
            // The total is the size of the returned list, not a count from the backend.
            collectorInsResponse.setTotal(collectorInfos.size());
            return collectorInsResponse;
        } catch (ServiceException e) {
            LOGGER.error("Query Collector Instances  Failed:", e);
            return new CollectorInsResponse();
        }
    }

    /**
     * When isQuerySubResource is false or the list is empty, the input list is returned unchanged
     * and no REST call is made. Otherwise each item keeps its order and gets hasExcept true if any
     * ExceptAmout with the same FDN has a total above zero.
     */
    private List<CollectorInstanceInfo> getResFdnExcept(List<CollectorInstanceInfo> collectorInsInfos, boolean isQuerySubResource)
            throws ServiceException {
        List<CollectorInstanceInfo> collectorInfos = new ArrayList<>();
        if (isQuerySubResource && CollectionUtils.isNotEmpty(collectorInsInfos)) {
            LOGGER.warn("getResFdnExcept collectorInsInfos: {}", JsonUtil.toJson(collectorInsInfos));
            List<ExceptAmout> exceptAmouts = getResFdnExceptAmount(collectorInsInfos);
            collectorInsInfos.forEach(item -> {
                for (ExceptAmout exceptAmout : exceptAmouts) {
                    // The loop stops at the first matching count above zero; a match whose total
                    // is zero leaves the flag as it was.
                    if (item.getResourceID().equals(exceptAmout.getResFdnid()) && exceptAmout.getTotal().intValue() > 0) {
                        item.setHasExcept(true);
                        break;
                    }
                }
                collectorInfos.add(item);
            });
            LOGGER.warn("getResFdnExcept response collectorInfos: {}", JsonUtil.toJson(collectorInfos));
            return collectorInfos;
        } else {
            LOGGER.warn("getResFdnExcept: collectorInsInfos is empty.");
            return collectorInsInfos;
        }
    }

    /**
     * Posts the FDNs of all instances with a one-day window to the exception-amount endpoint and
     * parses the reply as a JSON array. The caller makes sure the list is not empty, which matters
     * because the resource type is taken from its first element.
     */
    private List<ExceptAmout> getResFdnExceptAmount(List<CollectorInstanceInfo> collectorInstanceInfos) throws ServiceException {
        RestfulOptions options = new RestfulOptions();
        // 1800000 ms is a 30-minute timeout, and the body size limit is raised to the int maximum
        // so long replies are not cut off.
        options.setRestTimeout(1800000);
        options.setBodySize(Integer.MAX_VALUE);
        List<String> resFdnList = new ArrayList<>();
        collectorInstanceInfos.forEach(item -> resFdnList.add(item.getResourceID()));
        long nowTime = new Date().getTime();
        // Example: if nowTime is 172800000, startTime is "86400000" and endTime is "172800000",
        // both as epoch-millisecond strings.
        long aDayAgo = nowTime - TIME_ONEDAY;
        String startTime = String.valueOf(aDayAgo);
        String endTime = String.valueOf(nowTime);
        ResFdnExceptFilter filterParam = new ResFdnExceptFilter();
        filterParam.setResFdnList(resFdnList);
        filterParam.setStartTime(startTime);
        filterParam.setEndTime(endTime);
        filterParam.setResTypeId(collectorInstanceInfos.get(0).getResourceTypeID());
        RestfulParametes params = new RestfulParametes();
        params.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        params.setRawData(JsonUtil.toJson(filterParam));
        LOGGER.warn("get corrsponding resfdn's exception count request body's params:{}", JsonUtil.toJson(filterParam));
        String url = "/rest/perfselfoamservice/v1/resources/exception-amout";
        RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).post(url, params, options);
        LOGGER.warn("get corrsponding resfdn's exception count response:{}", response.getResponseContent());
        return JSON.parseArray(response.getResponseContent(), ExceptAmout.class);
    }

    /**
     * Builds one FilterQueryManager per configured relation, using the requested resource ids as
     * UUIDs, and gathers the collectors for all of them.
     */
    private List<CollectorInstanceInfo> mutilInsInfo(FilterQueryManager initFilterQuery, InvRelationDataBean dataBean)
            throws ServiceException {
        List<FilterQueryManager> filterQueryManagers = createRelationFilter(initFilterQuery.getResIds(), dataBean);

        return queryInsInfos(filterQueryManagers);
    }

    /**
     * Queries only the first page (offset zero) with the requested page size, then stamps the
     * request's default resource name on every result.
     */
    private List<CollectorInstanceInfo> simpleInsInfo(FilterQueryManager initFilterQuery) throws ServiceException {
        Integer numPerPage = initFilterQuery.getNumPerPage();
        Integer curPage = DEFAULT_ZERO;
        List<CollectorInstanceInfo> collectorInstanceInfos =
                getCollectorInfos(initFilterQuery.getQueryResType(), initFilterQuery.getResFdn(), numPerPage, curPage);
        combineQueryIns(collectorInstanceInfos, initFilterQuery.getDefaultResName());
        return collectorInstanceInfos;
    }

    /**
     * Each collector resource type mapped from the inventory type is queried on its own. A
     * ServiceException for one type is logged and that type adds nothing, so the other types'
     * results are still returned.
     */
    private List<CollectorInstanceInfo> getCollectorInfos(String invResType, List<String> resIdList, Integer numPerPage,
            Integer offset) {
        List<CollectorInstanceInfo> collectorInstanceInfos = new ArrayList<>();
        List<String> resTypes = getCollectorResType(invResType);
        resTypes.forEach(resType -> {
            List<CollectorInstanceInfo> result = new ArrayList<>();
            try {
                result = provisionService.getInstancesByResIds(resType, resIdList, numPerPage, offset);
            } catch (ServiceException e) {
                LOGGER.error("Query Collector Info  Failed:", e);
            }
            collectorInstanceInfos.addAll(result);
        });
        return collectorInstanceInfos;
    }

    private void combineQueryIns(List<CollectorInstanceInfo> collectorInsInfos, String resName) {
        collectorInsInfos.forEach(collectorInsInfo -> collectorInsInfo.setResName(resName));
    }

    private List<String> getCollectorResType(String invResTypeId) {
        return invRelQueryManager.findCollectorResType(invResTypeId);
    }

    /**
     * Returns false only when the query type is the empty string and both the FDN and resource-id
     * lists are empty; any one of them is enough to run the query.
     */
    private Boolean checkInsFilterParam(FilterQueryManager initFilterQuery) {
        if ("".equals(initFilterQuery.getQueryResType()) && initFilterQuery.getResFdn().isEmpty()
                && initFilterQuery.getResIds().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each manager's selected resource type comes from the last selected field set in
     * createRelationFilter.
     */
    private List<CollectorInstanceInfo> queryInsInfos(List<FilterQueryManager> filterQueryManagers) throws ServiceException {
        // Called with every manager before the loop reads each manager's UUID list and selected
        // resource type.
        invInfoService.queryRelationFieldInvInfo(filterQueryManagers);
        List<String> resFdnList = new ArrayList<>();
        List<CollectorInstanceInfo> instanceInfos = new ArrayList<>();
        filterQueryManagers.forEach(filterQueryManager -> {
            try {
                List<String> resUUIDs = filterQueryManager.getQueryResUUIds();
                if (!resUUIDs.isEmpty()) {
                    // One list is reused across managers, so it is cleared before the FDNs of the
                    // next manager are gathered.
                    resFdnList.clear();
                    Map<String, Map<String, Object>> fdnAndUUID =
                            invInfoService.queryFDNByUUID(filterQueryManager.getSelectResType(), resUUIDs);
                    fdnAndUUID.forEach((key, invDataMap) -> {
                        // Only the dsrcResID (the FDN) of each inventory row is kept; a missing
                        // value becomes the string "null".
                        resFdnList.add(String.valueOf(invDataMap.get("dsrcResID")));
                    });
                    // The page size equals the number of FDNs and the offset is zero, so all
                    // collectors for these FDNs are asked for in one page.
                    instanceInfos.addAll(getCollectorInfos(filterQueryManager.getSelectResType(), resFdnList,
                            resFdnList.size(), 0));
                }
            } catch (ServiceException e) {
                // A failure for one manager is logged and skipped, and the instances already
                // gathered are still returned.
                LOGGER.error("Query Collector FDN  Failed:", e);
            }
        });
        return instanceInfos;
    }

    /**
     * 查询监控实例信息
     *
     */
    public InsStaticsResponse queryInsStaticsInfo() {
        // A type whose count query throws is logged and left out, so the total counts only the
        // types that succeeded.
        List<SupportResTypes> resTypes = invRelQueryManager.getInvResType();
        InsStaticsResponse response = new InsStaticsResponse();
        List<InsStaticsInfo> insStaticsInfos = new ArrayList<>();
        resTypes.forEach(resType -> {
            try {
                InsStaticsInfo insStaticsInfo = new InsStaticsInfo();
                int invTotal = invInfoService.queryInvTotal(resType.getResTypeName());
                int monitorInvTotal = invInfoService.queryMonitorInvTotal(resType.getResTypeName());
                insStaticsInfo.setInvTotal(invTotal);
                insStaticsInfo.setMonitorInsTotal(monitorInvTotal);
                // Example: invTotal 3 and monitorInvTotal 1 give "33.33"; a type with zero
                // inventory gives "0.0".
                double percentage = getPercentage(invTotal, monitorInvTotal);
                insStaticsInfo.setPercentage(String.valueOf(percentage));
                insStaticsInfo.setResTypeId(resType.getResTypeName());
                String selectResTypeName = RESTYPENAMEPREFIX.concat(resType.getResTypeName());
                // The localized name is looked up under RESTYPENAMEPREFIX plus the type name,
                // while the raw name goes into resTypeId.
                insStaticsInfo.setResTypeName(I18nUtil.getMessage(selectResTypeName));
                insStaticsInfos.add(insStaticsInfo);
            } catch (ServiceException e) {
                LOGGER.error("Query Instance Staticisc  Failed:", e);
            }
        });
        response.setData(insStaticsInfos);
        response.setTotal(Long.valueOf(insStaticsInfos.size()));
        return response;
    }

    /**
     * Uses float division, then BigDecimal HALF_UP rounding to two places; a zero total returns 0
     * so there is no division by zero.
     */
    private double getPercentage(int invTotal, int monitorInvTotal) {
        if (invTotal == 0) {
            return 0;
        } else {
            double percentage = new BigDecimal((float) monitorInvTotal / (float) invTotal * DEFAULT_PERCENTAGE).setScale(
                    DEFAULT_DECIMAL_POINT, BigDecimal.ROUND_HALF_UP).doubleValue();
            return percentage;
        }
    }

    /**
     * 查询支持的监控实例类型
     *
     */
    public InvResType queryResTypes() {
        // Each supported type becomes a ResourceType whose id is the type id, whose invField is
        // the raw type name and whose name is the localized label.
        List<SupportResTypes> resTypes = invRelQueryManager.getInvResType();
        InvResType resTypesResult = new InvResType();
        List<ResourceType> resTypeList = new ArrayList<>();
        resTypes.forEach(item -> {
            ResourceType resTypeItem = new ResourceType();
            resTypeItem.setId(item.getResTypeId());
            resTypeItem.setInvField(item.getResTypeName());
            String selectResTypeName = RESTYPENAMEPREFIX + item.getResTypeName();
            resTypeItem.setName(I18nUtil.getMessage(selectResTypeName));
            resTypeList.add(resTypeItem);
        });
        resTypesResult.setResourceType(resTypeList);

        return resTypesResult;
    }

    /**
     * 查询监控资源列表
     *
     */
    public QueryInstanceResponse queryMonitorInvInfo(InstanceFilter req) throws ServiceException {
        // Builds the select fields and where filters, queries monitored inventory, and then merges
        // collector details into each row.
        FilterQueryManager queryManager = new FilterQueryManager().initFilterQuery(req);
        String currentDomain = new InvRelationQueryManager().getCurrentDomain();
        String selectField = getSelectField(queryManager);
        queryManager.setSelectField(selectField);
        queryManager.setQueryFilter(getQueryInvFilter(queryManager, currentDomain));
        try {
            // invInfoService fills the manager with its response map and total record count, which
            // the next lines read.
            invInfoService.queryMonitorInvInfo(Arrays.asList(queryManager));
            Map<String, Map<String, Object>> invDatas = queryManager.getQueryResponse();
            // No matching inventory gives an empty response and skips the collector lookup.
            if (invDatas.isEmpty()) {
                return new QueryInstanceResponse();
            }

            List<BaseInstanceInfo> datas = getInsInfos(req, queryManager, invDatas);

            QueryInstanceResponse queryInstanceResponse = new QueryInstanceResponse();
            queryInstanceResponse.setData(datas);
            // The total comes from the backend's record count, so it can be larger than the size
            // of data when paging applies.
            queryInstanceResponse.setTotal(queryManager.getTotalRecords());
            return queryInstanceResponse;
        } catch (ServiceException e) {
            LOGGER.error("Query Inventory Failed:", e);
            return new QueryInstanceResponse();
        }
    }

    /**
     * Adds the type's device-name field when one is configured. Example: device field "x" gives
     * "showName,dsrcResID,res_ins_id,x".
     */
    private String getSelectField(FilterQueryManager queryManager) {
        String devNameId = invRelQueryManager.findResDevNameId(queryManager.getQueryResType());
        String selectField = "showName,dsrcResID,res_ins_id";
        if (!"".equals(devNameId)) {
            selectField = "showName,dsrcResID,res_ins_id," + devNameId;
        }
        LOGGER.warn("getSelectField selectField: {}", selectField);
        return selectField;
    }

    private List<BaseInstanceInfo> getInsInfos(InstanceFilter req, FilterQueryManager queryManager,
            Map<String, Map<String, Object>> invDatas) {
        LOGGER.warn("getInsInfos queryManager.getResTypes(): {}", queryManager.getResTypes());
        List<BaseInstanceInfo> datas;
        // True means the type has no relation info: one collector query serves all rows. Otherwise
        // a collector query runs for each row.
        if (isRelationInfo(queryManager.getResTypes())) {
            datas = handleSimpleIns(req, queryManager, invDatas);
        } else {
            datas = handleMutilIns(req, queryManager, invDatas);
        }
        return datas;
    }

    /**
     * Builds one BaseInstanceInfo per inventory row and then makes a single collector query for
     * all rows' ids and FDNs. It passes false so no exception-count call runs, then matches the
     * collectors back to the rows by FDN.
     */
    private List<BaseInstanceInfo> handleSimpleIns(InstanceFilter req, FilterQueryManager queryManager,
            Map<String, Map<String, Object>> invDatas) {
        List<BaseInstanceInfo> datas = new ArrayList<>();

        List<String> resInsId = new ArrayList<>();
        List<String> resFdns = new ArrayList<>();
        LOGGER.warn("handleSimpleIns invDatas: {}", JsonUtil.toJson(invDatas));
        invDatas.forEach((key, invDataMap) -> {
            BaseInstanceInfo instanceInfo = getBaseInstanceInfo(queryManager, invDataMap);
            datas.add(instanceInfo);
            resInsId.add(String.valueOf(invDataMap.get("res_ins_id")));
            resFdns.add(String.valueOf(invDataMap.get("dsrcResID")));
        });
        // Starts from the original request so its type and paging carry over, then replaces the
        // ids and FDNs with those from the inventory rows.
        FilterQueryManager relationManager = new FilterQueryManager().initFilterQuery(req);

        relationManager.setResIds(resInsId);
        relationManager.setResFdns(resFdns);
        CollectorInsResponse collectorInsInfos = getCollectorInsResponse(relationManager, false);
        LOGGER.warn("handleSimpleIns collectorInsInfos: {}", JsonUtil.toJson(collectorInsInfos));
        return getCollectorInfo(datas, collectorInsInfos);
    }

    /**
     * Queries collectors once per inventory row. The single-element lists are cleared and refilled
     * for each row before the row's FilterQueryManager is built.
     */
    private List<BaseInstanceInfo> handleMutilIns(InstanceFilter req, FilterQueryManager queryManager,
            Map<String, Map<String, Object>> invDatas) {
        LOGGER.warn("handleMutilIns invDatas: {}", JsonUtil.toJson(invDatas));
        List<BaseInstanceInfo> datas = new ArrayList<>();
        List<BaseInstanceInfo> oneDatas = new ArrayList<>();
        List<String> resInsId = new ArrayList<>();
        List<String> resFdns = new ArrayList<>();
        invDatas.forEach((key, invDataMap) -> {
            oneDatas.clear();
            resFdns.clear();
            resInsId.clear();
            BaseInstanceInfo instanceInfo = getBaseInstanceInfo(queryManager, invDataMap);
            oneDatas.add(instanceInfo);
            resInsId.add(String.valueOf(invDataMap.get("res_ins_id")));
            resFdns.add(String.valueOf(invDataMap.get("dsrcResID")));
            FilterQueryManager relationManager = new FilterQueryManager().initFilterQuery(req);
            relationManager.setResIds(resInsId);
            relationManager.setResFdns(resFdns);
            CollectorInsResponse collectorInsInfos = getCollectorInsResponse(relationManager, false);
            // Every collector returned for this row is copied onto it; none is matched by FDN
            // here.
            combineMutilInfo(oneDatas, collectorInsInfos.getData());
            datas.addAll(oneDatas);
        });
        LOGGER.warn("handleMutilIns datas: {}", JsonUtil.toJson(datas));
        return datas;
    }

    /**
     * Returns true when the type has no relation info, which picks handleSimpleIns.
     */
    private boolean isRelationInfo(String resType) {
        InvRelationDataBean dataBean = invRelQueryManager.findInvRelation(resType);
        return dataBean.getRelationInfo() == null;
    }

    /**
     * With no collectors the rows stay unchanged; with several, each is applied in turn, so the
     * last one's status, time, period and protocol remain.
     */
    private void combineMutilInfo(List<BaseInstanceInfo> datas, List<CollectorInstanceInfo> insDatas) {
        if (insDatas.isEmpty()) {
            return;
        }
        insDatas.forEach(collectorInsInfo -> {
            datas.forEach(data -> {
                setBaseInfo(data, collectorInsInfo);
            });
        });
        LOGGER.warn("combineMutilInfo insDatas: {}", JsonUtil.toJson(insDatas));
    }

    /**
     * Adds name and device-name "like" filters only when they are not empty, adds an FDN "in"
     * filter only for a non-empty list, and always requires ismonitored = 1.
     */
    private List<PerfInvFilterBody> getQueryInvFilter(FilterQueryManager queryManager, String currentDomain) {
        List<PerfInvFilterBody> wheres = new ArrayList<>();
        if (!"".equals(queryManager.getQueryResName())) {
            wheres.add(new PerfInvFilterBody("show_filter", "showName", "like", queryManager.getQueryResName()));
        }
        String devNameId = invRelQueryManager.findResDevNameId(queryManager.getQueryResType());
        if (!"".equals(devNameId) && !"".equals(queryManager.getDevName())) {
            wheres.add(new PerfInvFilterBody("devName_filter", devNameId, "like", queryManager.getDevName()));
        }
        if (!queryManager.getResFdn().isEmpty()) {
            wheres.add(new PerfInvFilterBody("dercid_filter", "dsrcResID", "in", queryManager.getResFdn()));
        }
        wheres.add(new PerfInvFilterBody("Monitor_filter", "ismonitored", "=", "1"));
        // The domain string is lowercased and split on commas. Example: "A,B" gives
        // Current_Domain0 like "a" and Current_Domain1 like "b"; a repeated domain reuses the
        // index of its first occurrence.
        List<String> currDomainList = Arrays.asList(currentDomain.toLowerCase(Locale.ENGLISH).split(","));
        for (String currDomain : currDomainList) {
            wheres.add(new PerfInvFilterBody("Current_Domain" + currDomainList.indexOf(currDomain), "domainType", "like", currDomain));
        }
        return wheres;
    }

    /**
     * Maps one inventory row to the response model. A key missing from the row becomes the string
     * "null" through String.valueOf.
     */
    private BaseInstanceInfo getBaseInstanceInfo(FilterQueryManager queryManager, Map<String, Object> invDataMap) {
        BaseInstanceInfo instanceInfo = new BaseInstanceInfo();
        instanceInfo.setResId(String.valueOf(invDataMap.get("res_ins_id")));
        instanceInfo.setResFdn(String.valueOf(invDataMap.get("dsrcResID")));
        instanceInfo.setResName(String.valueOf(invDataMap.get("showName")));
        String devNameId = invRelQueryManager.findResDevNameId(queryManager.getQueryResType());
        instanceInfo.setDevNames(String.valueOf(invDataMap.get(devNameId)));
        String selectResTypeName = RESTYPENAMEPREFIX.concat(queryManager.getQueryResType());
        instanceInfo.setResTypeName(I18nUtil.getMessage(selectResTypeName));
        // The type id is set from getResTypes, while the localized name uses getQueryResType.
        instanceInfo.setResTypeId(queryManager.getResTypes());
        return instanceInfo;
    }

    /**
     * Rows are matched to collectors where the row FDN equals the collector's resourceID. If
     * several collectors match a row, the last one wins; rows with no match keep empty collector
     * fields.
     */
    private List<BaseInstanceInfo> getCollectorInfo(List<BaseInstanceInfo> datas,
            CollectorInsResponse collectorInsResponse) {
        List<CollectorInstanceInfo> collectorInsInfos = collectorInsResponse.getData();
        LOGGER.warn("getCollectorInfo collectorInsInfos: {}", JsonUtil.toJson(collectorInsInfos));
        if (!collectorInsInfos.isEmpty()) {
            datas.forEach(data -> {
                for (CollectorInstanceInfo insInfo : collectorInsInfos) {
                    if (data.getResFdn().equals(insInfo.getResourceID())) {
                        setBaseInfo(data, insInfo);
                    }
                }
            });
        }
        LOGGER.warn("getCollectorInfo datas: {}", JsonUtil.toJson(datas));
        return datas;
    }

    /**
     * All four values are stored as strings, so a null value becomes "null".
     */
    private void setBaseInfo(BaseInstanceInfo data, CollectorInstanceInfo collectorInsInfo) {
        data.setCollectorStatus(String.valueOf(collectorInsInfo.getMonitorStatus()));
        data.setCreateTime(String.valueOf(collectorInsInfo.getCreateTime()));
        data.setPeriod(String.valueOf(collectorInsInfo.getPeriod()));
        data.setProtocol(String.valueOf(collectorInsInfo.getCollectorType()));
    }

    /**
     * Each relation entry yields one manager. It queries the relation's resource type, filters its
     * where-fields on the given UUIDs and selects the configured field names. The selected
     * resource type ends up as that of the last selected field, and the same UUID list is stored
     * as its resource ids.
     */
    private List<FilterQueryManager> createRelationFilter(List<String> resUUId, InvRelationDataBean dataBean) {
        List<RelationInfo> relationInfos = dataBean.getRelationInfo();
        List<FilterQueryManager> filterQueryManagers = new ArrayList<>();
        LOGGER.warn("createRelationFilter relationInfos: {}", JsonUtil.toJson(relationInfos));
        relationInfos.forEach(relationInfo -> {
            FilterQueryManager filterQueryManager = new FilterQueryManager();
            filterQueryManager.setQueryResType(relationInfo.getResTypeName());
            List<InstanceFieldInfo> whereFieldInfos = relationInfo.getWhereField();
            List<PerfInvFilterBody> whereFilters = getPerfInvFilterBodies(resUUId, whereFieldInfos);
            LOGGER.warn("createRelationFilter whereFilters: {}", JsonUtil.toJson(whereFilters));
            filterQueryManager.setQueryFilter(whereFilters);

            List<SelectedFieldInfo> selectedFields = relationInfo.getSelectedField();
            List<String> selectedFilters = new ArrayList<>();
            selectedFields.forEach(selectedField -> {
                selectedFilters.add(selectedField.getName());
                filterQueryManager.setSelectResType(selectedField.getResTypeName());

            });
            filterQueryManager.setSelectFieldList(selectedFilters);
            filterQueryManager.setResIds(resUUId);
            filterQueryManagers.add(filterQueryManager);
        });
        LOGGER.warn("filterQueryManagers size: {}", filterQueryManagers.size());
        return filterQueryManagers;
    }

    /**
     * Each where-field gives an "in" filter against the whole UUID list. Since count is reset to
     * zero for each field, every such filter is named "1_filter".
     */
    private List<PerfInvFilterBody> getPerfInvFilterBodies(List<String> resUUID,
            List<InstanceFieldInfo> whereFieldInfos) {
        List<PerfInvFilterBody> whereFilters = new ArrayList<>();
        whereFieldInfos.forEach(whereFieldInfo -> {
            int count = DEFAULT_ZERO;
            whereFilters.add(new PerfInvFilterBody(count + DEFAULT_ONE + "_filter", whereFieldInfo.getName(),
                    "in", resUUID));
        });
        // The monitored filter is appended after the where-field filters, so related rows must
        // also have ismonitored = 1.
        whereFilters.add(new PerfInvFilterBody("Monitor_filter", "ismonitored", "=", "1"));
        LOGGER.warn("getPerfInvFilterBodies whereFilters: {}", JsonUtil.toJson(whereFilters));
        return whereFilters;
    }
}
