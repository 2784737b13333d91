/*
 * Reads abnormal-KPI fault events from the tbl_data_res_nehealth_fault_kpi store through
 * ModelQueryService, checks them against the device, and publishes recovered records. The
 * reconcile path is getReconcileInfo, which counts and loads uncleared events per device, then
 * saveRecoveredKpi, which asks each device which KPIs are still abnormal and marks the rest as
 * cleared. If the device query fails, savaFailQueryKpiInfo marks every event as cleared. Both
 * paths end in sendKpiToDruidAndIncident, which queues two tasks on the caller's pool.
 * getKpiEventsByTime reads events for a time window, splitting large windows across a private
 * five-thread executor, and merges the results by event id.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.query;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventEntity;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsParam;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.AbnormalIdentifyOutPut;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.KpiQueryInput;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.util.KpiModelQueryUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.util.KpiRestQueryUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.util.ParseKpiInfoUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.util.ParameterCheckUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.ModelQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.EntityQueryCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EntityFilterCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EntityFilterExpression;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EnumExpressionOp;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EnumOrderType;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.Order;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.Pageable;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.QueryFormula;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.QueryRange;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.AbnormalKpi;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.AbnormalIdentifyData;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.AbnormalKpiRecordDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.KpiEventDataDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.task.DruidDataAccessTask;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.task.KpiEventTask;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.threadpool.KpiFaultTaskTheadPool;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.sqm.platform.SQMExecutors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * kpi Druid service model
 *
 */
@Component
public class KpiRecordSqlQueryService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(KpiRecordSqlQueryService.class);

    private static final int RECOVERY_STATUS = 1;
    /**
     * Escaped because String.split takes a regex, where a bare "|" would match the empty string
     * and split between every character.
     */
    private static final String DIVIDER_MARKER = "\\|";
    private static final String NE_NAME = "neName";
    private static final String ABNORMAL_EVENT_LEVEL = "abnormalEventLevel";
    private static final String MONITOR_FAMILY_ID = "monitorFamilyId";
    private static final String MONITOR_ITEM_ID = "monitorItemId";
    private static final String DEVICE_ID = "deviceId";
    private static final String EVENT_KEY = "eventKey";
    /**
     * Lower bound for the reconcile page size and the fixed page size of the real-time query.
     */
    private static final int DEFAULT_PAGE_SIZE = 1000;
    /**
     * Selects events whose status is 0. This is the uncleared state in the dedup logic below, and
     * cleared records are written with RECOVERY_STATUS.
     */
    private static final String KPI_FILTER_STRING = "status::0";
    private static final String URL_ANOMALY_QUERY = "/rest/nemgr_vmf/v1/eaiservice/getAbnormalDataInfo";
    private static final String URL_ANOMALY_QUERY_PTN = "/rest/nemgr_v8ptn/v1/eaiservice/getAbnormalDataInfo";
    /**
     * Cap on rows per time-range query. submitKpiEventsTask halves any window whose record count
     * exceeds it, and getAbnormalKpiByTimeRange uses it as the page size.
     */
    private static final int MAX_DRUID_QUERY_SIZE = 16_000;
    private static final int TWO = 2;
    /**
     * Subquery that collapses each eventId to one row holding the last value of every column, so a
     * reconciled event reflects its latest state. The two placeholders bound __time.
     */
    private static final String KPI_EVENT_RECONCILE_SOURCE_SQL = "(select "
        + " last_value(priority) as priority , "
        + " last_value(subMonitorItem) as subMonitorItem , "
        + " last_value(fourthClasses) as fourthClasses , "
        + " last_value(deviceName) as deviceName , "
        + " last_value(monitorFamily) as monitorFamily , "
        + " last_value(monitorItem) as monitorItem , "
        + " last_value(occurTime) as occurTime , "
        + " last_value(clearTime) as clearTime , "
        + " last_value(status) as status , "
        + "eventId, "
        + " last_value(kpiObjectId) as kpiObjectId , "
        + " last_value(id) as id , "
        + " last_value(kpiId) as kpiId , "
        + " last_value(moduleId) as moduleId , "
        + " last_value(chassis) as chassis , "
        + " last_value(slot) as slot,"
        + "last_value(kpiObjectName) as kpiObjectName, "
        + "last_value(deviceId) as deviceId, "
        + "last_value(deviceIp) as deviceIp, "
        + "last_value(regionName1) as regionName1 ,"
        + "last_value(regionName2) as regionName2 , "
        + "last_value(regionName3) as regionName3 ,"
        + "last_value(kpiName) as kpiName,"
        + "last_value(faultObject) as faultObject,"
        + "last_value(detailInfo) as detailInfo" + " from tbl_data_res_nehealth_fault_kpi"
        + " where __time >= ? and __time < ? "
        + " group by  eventId) ";

    /**
     * Narrower form of the reconcile subquery, with only the columns the real-time query and the
     * count query read.
     */
    private static final String KPI_EVENT_QUERY_SOURCE_SQL = " (select "
            + " last_value(priority) as priority , "
            + "last_value(fourthClasses) as fourthClasses , "
            + " last_value(deviceName) as deviceName , "
            + " last_value(monitorFamily) as monitorFamily , "
            + " last_value(monitorItem) as monitorItem , "
            + " last_value(occurTime) as occurTime , "
            + " last_value(clearTime) as clearTime , "
            + " last_value(status) as status , "
            + "eventId,   "
            + "last_value(regionName1) as regionName1 ,"
            + "last_value(regionName2) as regionName2 , "
            + "last_value(regionName3) as regionName3" + " from tbl_data_res_nehealth_fault_kpi"
            + " where __time >= ? and __time < ?"
            + " group by eventId) ";

    private static final int KPI_SAVE_DAY = 7;
    /**
     * Shared by every getKpiEventsByTime call on this bean. Each split time window becomes one
     * task here.
     */
    private final ExecutorService executor = SQMExecutors.newFixedThreadPool(5, "[APP][NBI]kpi query pool");

    /**
     * Runs every EntityQueryCondition built in this class and maps the rows to AbnormalKpi.
     */
    @Autowired
    private ModelQueryService entityQueryService;

    /**
     * 获取后台缓存的kpi
     *
     * @param param     参数
     * @param sortList  排序条件
     * @param timeRange 时间范围
     * @return list of kpi
     */
    public List<AbnormalKpi> getReconcileKpiEvents(KpiEventsParam param, List<Order> sortList, QueryRange timeRange)
        throws AnlyServiceException {
        // A page size of 0 is what buildKpiEventParam sets when the count query finds nothing or
        // fails. Skipping the query here avoids a zero-size page.
        if (0 == param.getPageSize()) {
            return Collections.emptyList();
        }
        // Takes the larger of the requested size and 1000, so the page never drops below
        // DEFAULT_PAGE_SIZE. For example, 250 gives 1000 and 5000 gives 5000, which lets the
        // counted total be loaded in one page.
        int maxSize = param.getPageSize() > DEFAULT_PAGE_SIZE ? param.getPageSize() : DEFAULT_PAGE_SIZE;
        EntityFilterCondition entityFilterCondition = buildConditionByFilter(param.getFilter(), timeRange);
        // The query range ends at the current time, not at timeRange's end. timeRange still limits
        // occurTime through the BETWEEN expression that buildConditionByFilter always adds.
        EntityQueryCondition entityQueryCondition = EntityQueryCondition.builder()
            .queryRange(new QueryRange(timeRange.getStart(), System.currentTimeMillis()))
            .properties(
                Arrays.asList("priority", "subMonitorItem", "fourthClasses", "deviceName", "monitorFamily", "monitorItem", "occurTime",
                    "clearTime", "status", "eventId", "kpiObjectId", "id", "kpiId", "moduleId", "chassis", "slot",
                    "regionName1", "regionName2", "regionName3", "deviceId", "deviceIp", "kpiObjectName", "kpiName", "faultObject", "detailInfo"))
            .entityFilterCondition(entityFilterCondition)
            .orders(
                AnlyCollectionUtils.isEmpty(sortList) ? Collections.singletonList(new Order("occurTime", EnumOrderType.DESC)) : sortList)
            .sourceSql(KPI_EVENT_RECONCILE_SOURCE_SQL).pageable(new Pageable(0, maxSize))
            .build();
        return entityQueryService.findByCondition(entityQueryCondition, AbnormalKpi.class);
    }

    /**
     * 根据过滤条件获取实时查询的kpi
     *
     * @param param     参数
     * @param sortList  排序条件
     * @param timeRange 时间范围
     * @return list of kpi
     */
    public List<AbnormalKpi> getQueryKpiEvents(KpiEventsParam param, List<Order> sortList, QueryRange timeRange)
            throws AnlyServiceException {
        // Same filter handling as the reconcile query, but it uses the narrower subquery and a
        // fixed 1000-row page. The caller's page size is ignored.
        EntityFilterCondition entityFilterCondition = buildConditionByFilter(param.getFilter(), timeRange);
        EntityQueryCondition entityQueryCondition = EntityQueryCondition.builder()
                .queryRange(new QueryRange(timeRange.getStart(), System.currentTimeMillis()))
                .properties(Arrays.asList("priority", "fourthClasses", "deviceName", "monitorFamily", "monitorItem",
                        "occurTime", "clearTime", "status", "eventId", "regionName1", "regionName2", "regionName3"))
                .entityFilterCondition(entityFilterCondition)
                .orders(AnlyCollectionUtils.isEmpty(sortList) ? Collections
                        .singletonList(new Order("occurTime", EnumOrderType.DESC)) : sortList)
                .sourceSql(KPI_EVENT_QUERY_SOURCE_SQL).pageable(new Pageable(0, DEFAULT_PAGE_SIZE))
                .build();
        return entityQueryService.findByCondition(entityQueryCondition, AbnormalKpi.class);
    }

    /**
     * Turns a filter such as "abnormalEventLevel::2|neName::core" into query expressions. This
     * example gives priority EQUAL "2" and deviceName LIKE the neName value. Tokens with unknown
     * keys are ignored.
     */
    private EntityFilterCondition buildConditionByFilter(String filter, QueryRange timeRange) {
        EntityFilterCondition entityFilterCondition = new EntityFilterCondition();
        if (!AnlyStringUtils.isEmpty(filter)) {
            String[] filts = filter.split(DIVIDER_MARKER);
            for (String filt : filts) {
                // Each token is key::value. A token whose key matches must carry a value, because
                // fi[1] is read for it.
                String[] fi = filt.split("::");
                matchCondition(entityFilterCondition, fi, ABNORMAL_EVENT_LEVEL, "priority");
                matchCondition(entityFilterCondition, fi, MONITOR_FAMILY_ID, "monitorFamily");
                matchCondition(entityFilterCondition, fi, MONITOR_ITEM_ID, "monitorItem");
                matchCondition(entityFilterCondition, fi, DEVICE_ID, "deviceId");
                matchCondition(entityFilterCondition, fi, EVENT_KEY, "eventId");
                matchCondition(entityFilterCondition, fi, "status", "status");
                if (NE_NAME.equals(fi[0])) {
                    // The neName value is replaced by what ParameterCheckUtil.fillFilter returns
                    // for NE_NAME from the whole token. It is matched with LIKE, not EQUAL.
                    fi[1] = ParameterCheckUtil.fillFilter(filt, Collections.singletonList(NE_NAME)).get(NE_NAME)
                            .toString();
                    entityFilterCondition.addSingleQueryExpression(
                            new EntityFilterExpression("deviceName", fi[1], EnumExpressionOp.LIKE));
                }
            }
        }
        // Added even when the filter is empty, so every query built here is limited by occurTime.
        entityFilterCondition
                .addSingleQueryExpression(new EntityFilterExpression("occurTime", timeRange, EnumExpressionOp.BETWEEN));
        return entityFilterCondition;
    }

    /**
     * 后台缓存num
     *
     * @param filter    过滤条件
     * @param timeRange 时间范围
     * @return list of kpi num
     */
    public List<AbnormalKpi> getEventNums(String filter, QueryRange timeRange) throws AnlyServiceException {
        // Produces a count(*) over the grouped subquery. buildKpiEventParam reads the first row's
        // count as the total number of matching events.
        EntityFilterCondition entityFilterCondition = buildConditionByFilter(filter, timeRange);
        EntityQueryCondition entityQueryCondition = EntityQueryCondition.builder()
                .entityFilterCondition(entityFilterCondition).properties(Collections.singletonList("eventId"))
                .queryRange(new QueryRange(timeRange.getStart(), System.currentTimeMillis()))
                .sourceSql(KPI_EVENT_QUERY_SOURCE_SQL)
                .queryFormulas(Collections.singletonList(new QueryFormula("eventId", " count(*) as count ")))
                .build();
        return entityQueryService.findByCondition(entityQueryCondition, AbnormalKpi.class);
    }

    /**
     * Adds an EQUAL expression on the column named constant when the token's key equals param.
     * Otherwise it does nothing.
     */
    private void matchCondition(EntityFilterCondition entityFilterCondition, String[] fi, String param,
            String constant) {
        if (param.equals(fi[0])) {
            entityFilterCondition
                    .addSingleQueryExpression(new EntityFilterExpression(constant, fi[1], EnumExpressionOp.EQUAL));
        }
    }

    /**
     * 获取未清除的告警
     *
     * @return map of kpiRecord
     */
    public Map<String, List<AbnormalKpi>> getReconcileInfo() {
        try {
            // Runs from KpiModelQueryUtil.calDateTimestamp(KPI_SAVE_DAY, 0) to calDateTimestamp(0,
            // 0). The same range serves both for counting and for loading.
            QueryRange queryRange = new QueryRange(
                KpiModelQueryUtil.calDateTimestamp(KPI_SAVE_DAY, 0), KpiModelQueryUtil.calDateTimestamp(0, 0));
            // Counts the uncleared events first, then loads them with the count as page size.
            // RECOVERY_STATUS is passed in the pageIndex slot.
            List<AbnormalKpi> kpiEvents =
                    getReconcileKpiEvents(buildKpiEventParam(KPI_FILTER_STRING, RECOVERY_STATUS, queryRange),
                    Collections.emptyList(), queryRange);
            // Groups events by deviceId, skipping events with an empty device id. getOrDefault
            // returns a fresh list for a new device, and the put stores it.
            Map<String, List<AbnormalKpi>> kpiInfoMap = new HashMap<>(16);
            for (AbnormalKpi kpiEvent : kpiEvents) {
                if (!AnlyStringUtils.isEmpty(kpiEvent.getDeviceId())) {
                    List<AbnormalKpi> kpiInfos = kpiInfoMap.getOrDefault(kpiEvent.getDeviceId(),
                        new ArrayList<>());
                    kpiInfos.add(kpiEvent);
                    kpiInfoMap.put(kpiEvent.getDeviceId(), kpiInfos);
                }
            }
            return kpiInfoMap;
        } catch (AnlyServiceException e) {
            // A query failure yields an empty map, so the caller reconciles no devices.
            LOGGER.error("failed to query kpi num and the exception is {} ", e);
            return Collections.emptyMap();
        }
    }

    /**
     * 根据deviceId从设备获取异常的kpi
     *
     * @param nativeId   deviceId
     * @param domainType 设备域类型
     * @return 未清除的kpi
     */
    public Map<String, AbnormalIdentifyData> queryAnomalyKpiInfoFromDevice(String nativeId, String domainType)
        throws AnlyServiceException {
        KpiQueryInput request = new KpiQueryInput();
        // nativeId must be numeric, or Integer.parseInt throws NumberFormatException before any
        // request is sent.
        request.setDevId(Integer.parseInt(nativeId));
        LOGGER.info("when reconcile kpi the query kpi request is {}", JsonUtil.toJson(request));
        AbnormalIdentifyOutPut response;
        // PTN, matched case-insensitively, goes through KpiRestQueryUtil to the PTN endpoint
        // together with nativeId. Every other domain posts to the VMF endpoint through
        // HttpRestClient.
        if (domainType.equalsIgnoreCase("PTN")) {
            response = KpiRestQueryUtil.postKpiInfoById(URL_ANOMALY_QUERY_PTN, nativeId, request);
        } else {
            response = HttpRestClient.postParamWithBody(URL_ANOMALY_QUERY, request, AbnormalIdentifyOutPut.class);
        }

        LOGGER.info("when reconcile kpi the query kpi response is {}", JsonUtil.toJson(response));
        // Keys each abnormal record as moduleId_attributeId_chassisId_slotId_objectId, for example
        // "3_10_0_2_5". This has the same layout as getKpiInfoKey, so attributeId lines up with
        // kpiId. Collectors.toMap throws IllegalStateException if two records share a key.
        return response.getAbnormalIdentifyData().stream().collect(Collectors
            .toMap(record -> record.getModuleId() + "_" + record.getAttributeId() + "_" + record.getChassisId() + "_"
                + record.getSlotId() + "_" + record.getObjectId(), record -> record));
    }

    /**
     * 对账的Kpi告警处理，若设备为清除，则将其状态置为清除
     *
     * @param kpiFaultTaskTheadPool 线程池
     * @param deviceInfo            设备的信息
     * @param kpiInfosOnDruid       kpi
     * @throws AnlyServiceException 异常
     */
    public void saveRecoveredKpi(KpiFaultTaskTheadPool kpiFaultTaskTheadPool, Node deviceInfo,
        List<AbnormalKpi> kpiInfosOnDruid) throws AnlyServiceException {
        // Nothing is queried or sent for a device with no stored events.
        if (AnlyCollectionUtils.isEmpty(kpiInfosOnDruid)) {
            return;
        }
        // The domain type passed to the device query is the detailInfo of the first stored event.
        Map<String, AbnormalIdentifyData> kpiInfoFromDevice
            = queryAnomalyKpiInfoFromDevice(deviceInfo.getNativeId(), kpiInfosOnDruid.get(0).getDetailInfo());
        // Only events the device no longer reports are rebuilt as cleared records and published.
        List<AbnormalKpi> recoveredKpis = getRecoveredKpi(kpiInfoFromDevice, kpiInfosOnDruid);
        List<AbnormalKpiRecordDto> abnormalKpiRecordEntities = new ArrayList<>(recoveredKpis.size());
        recoveredKpis.forEach(recoveredKpi -> abnormalKpiRecordEntities.add(buildAbnormalKpiRecord(recoveredKpi)));
        sendKpiToDruidAndIncident(kpiFaultTaskTheadPool, abnormalKpiRecordEntities);
    }

    /**
     * 将对账失败的kpi存储
     *
     * @param kpiFaultTaskTheadPool 线程池
     * @param kpiInfoMap            Kpi集合按照设备分类
     */
    public void savaFailQueryKpiInfo(KpiFaultTaskTheadPool kpiFaultTaskTheadPool,
        Map<String, List<AbnormalKpi>> kpiInfoMap) {
        // Flattens every device's event list into one batch. All of them are published as cleared,
        // without asking the device.
        List<AbnormalKpi> abnormalKpis = new ArrayList<>(10);
        for (Map.Entry<String, List<AbnormalKpi>> entry : kpiInfoMap.entrySet()) {
            abnormalKpis.addAll(entry.getValue());
        }
        List<AbnormalKpiRecordDto> abnormalKpiRecordEntities = new ArrayList<>(abnormalKpis.size());
        abnormalKpis.forEach(recoveredKpi -> abnormalKpiRecordEntities.add(buildAbnormalKpiRecord(recoveredKpi)));
        sendKpiToDruidAndIncident(kpiFaultTaskTheadPool, abnormalKpiRecordEntities);
    }

    /**
     * Fills the paging parameter for the reconcile query. Its page size is the event count from
     * getEventNums, or 0 when the count is empty or fails, which makes getReconcileKpiEvents
     * return nothing.
     */
    private KpiEventsParam buildKpiEventParam(String filter, int pageIndex, QueryRange queryRange) {
        KpiEventsParam kpiEventsParam = new KpiEventsParam();
        try {
            List<AbnormalKpi> kpiEventNum = getEventNums(filter, queryRange);
            kpiEventsParam
                    .setPageSize(AnlyCollectionUtils.isEmpty(kpiEventNum) ? 0 : kpiEventNum.get(0).getCount());
        } catch (AnlyServiceException e) {
            LOGGER.error("failed to query kpi num and the exception is {} ", e);
            kpiEventsParam.setPageSize(0);
        }
        kpiEventsParam.setFilter(filter);
        kpiEventsParam.setPageIndex(pageIndex);
        kpiEventsParam.setFlag(RECOVERY_STATUS);
        return kpiEventsParam;
    }

    /**
     * An empty device answer counts every stored event as recovered. Otherwise an event is
     * recovered when its getKpiInfoKey has no match among the device's keys.
     */
    private List<AbnormalKpi> getRecoveredKpi(Map<String, AbnormalIdentifyData> kpiInfoOnDevice,
        List<AbnormalKpi> kpiInfosOnDruid) {
        if (AnlyMapUtils.isEmpty(kpiInfoOnDevice)) {
            return kpiInfosOnDruid;
        }
        List<AbnormalKpi> recoveredKpi = new ArrayList<>(10);
        kpiInfosOnDruid.forEach(kpiInfo -> {
            if (!kpiInfoOnDevice.containsKey(getKpiInfoKey(kpiInfo))) {
                recoveredKpi.add(kpiInfo);
            }
        });
        return recoveredKpi;
    }

    /**
     * Copies a stored event into a record that has RECOVERY_STATUS and clearTime set to now.
     * timeId comes from a separate clock read, so it can differ by a millisecond.
     */
    private AbnormalKpiRecordDto buildAbnormalKpiRecord(AbnormalKpi kpi) {
        AbnormalKpiRecordDto recordDto = new AbnormalKpiRecordDto();
        recordDto.setFourthClasses(kpi.getFourthClasses());
        recordDto.setMonitorFamily(kpi.getMonitorFamily());
        recordDto.setMonitorItem(kpi.getMonitorItem());
        recordDto.setOccurTime(kpi.getOccurTime());
        recordDto.setClearTime(System.currentTimeMillis());
        recordDto.setModuleId(kpi.getModuleId());
        recordDto.setKpiObjectId(kpi.getKpiObjectId());
        recordDto.setKpiObjectName(kpi.getKpiObjectName());
        recordDto.setChassis(kpi.getChassis());
        recordDto.setSlot(kpi.getSlot());
        recordDto.setStatus(RECOVERY_STATUS);
        recordDto.setDeviceId(kpi.getDeviceId());
        recordDto.setDeviceIp(kpi.getDeviceIp());
        recordDto.setDeviceName(kpi.getDeviceName());
        recordDto.setRegionName1(kpi.getRegionName1());
        recordDto.setRegionName2(kpi.getRegionName2());
        recordDto.setRegionName3(kpi.getRegionName3());
        // eventId and priority must be numeric strings, or parseLong and parseInt throw
        // NumberFormatException.
        recordDto.setEventId(Long.parseLong(kpi.getEventId()));
        recordDto.setPriority(Integer.parseInt(kpi.getPriority()));
        recordDto.setTimeId(System.currentTimeMillis());
        recordDto.setId(kpi.getId());
        recordDto.setKpiName(kpi.getKpiName());
        recordDto.setKpiId(kpi.getKpiId());
        recordDto.setFaultObject(kpi.getFaultObject());
        recordDto.setDetailInfo(kpi.getDetailInfo());
        return recordDto;
    }

    /**
     * Must keep the same field order as the key built in queryAnomalyKpiInfoFromDevice, or no
     * event would match and every one would be treated as recovered.
     */
    private String getKpiInfoKey(AbnormalKpi record) {
        return record.getModuleId() + "_" + record.getKpiId() + "_" + record.getChassis() + "_" + record.getSlot()
            + "_" + record.getKpiObjectId();
    }

    /**
     * Queues two tasks on the caller's pool with the same records. One writes the DTOs to
     * topic_data_res_nehealth_fault_kpi. The other sends them after ParseKpiInfoUtil turns them
     * into KpiEventDataDto.
     */
    private void sendKpiToDruidAndIncident(KpiFaultTaskTheadPool kpiFaultTaskTheadPool,
        List<AbnormalKpiRecordDto> abnormalKpiRecordEntities) {
        kpiFaultTaskTheadPool
            .execute(new DruidDataAccessTask(abnormalKpiRecordEntities, "topic_data_res_nehealth_fault_kpi"));

        List<KpiEventDataDto> abnormalKpiRecords = ParseKpiInfoUtil.getKpiEventRecordDtos(abnormalKpiRecordEntities);
        kpiFaultTaskTheadPool.execute(new KpiEventTask(abnormalKpiRecords));
    }

    /**
     * 根据时间获取kpi清除事件
     *
     * @param endQueryTime   结束时间
     * @param startQueryTime 开始时间
     * @return kpi 清除信息
     */
    public List<KpiEventEntity> getKpiEventsByTime(long endQueryTime, long startQueryTime) {
        // The end time comes before the start time here and in submitKpiEventsTask.
        List<Future<List<KpiEventEntity>>> kpiEventFutures = new ArrayList<>(10);
        List<KpiEventEntity> kpiEventEntities = new ArrayList<>(10);
        submitKpiEventsTask(endQueryTime, startQueryTime, kpiEventFutures);
        for (Future<List<KpiEventEntity>> future : kpiEventFutures) {
            try {
                // future.get blocks until that window's task finishes. It is called a second time
                // only to read the finished result.
                if (!AnlyCollectionUtils.isEmpty(future.get())) {
                    kpiEventEntities.addAll(future.get());
                }
            } catch (InterruptedException | ExecutionException ex) {
                LOGGER.error("failed to get kpi events from future and the exception is", ex);
                // One failed task discards every result already collected, and the whole call
                // returns an empty list.
                return Collections.emptyList();
            }
        }
        return distinctKpiEvents(kpiEventEntities);
    }

    /**
     * Keeps one entity per eventCsn. A stored entry with status 0 is replaced by any later one.
     * For event 7 seen first as status 0 and then as status 1, the cleared entry is kept. Seen as
     * 1 and then 0, the first is kept.
     */
    private List<KpiEventEntity> distinctKpiEvents(List<KpiEventEntity> kpiEvents) {
        Map<Long, KpiEventEntity> kpiEventsMap = new HashMap<>();
        kpiEvents.forEach(kpiEvent -> {
            long eventId = kpiEvent.getEventCsn();
            boolean hasUnClearedEvent = kpiEventsMap.containsKey(eventId)
                && kpiEventsMap.get(eventId).getStatus() == 0;
            if (!kpiEventsMap.containsKey(eventId) || hasUnClearedEvent) {
                kpiEventsMap.put(eventId, kpiEvent);
            }
        });
        return new ArrayList<>(kpiEventsMap.values());
    }

    /**
     * Splits recursively while the record count exceeds MAX_DRUID_QUERY_SIZE. For 40,000 records
     * over [0, 100) the split is at 50, and each half is split again if still above the cap. Any
     * window with records is then submitted as one task, so overlapping windows can return the
     * same event. distinctKpiEvents merges these by event id.
     */
    private void submitKpiEventsTask(long endTime, long startTime, List<Future<List<KpiEventEntity>>> kpiEventFutures) {
        if (KpiModelQueryUtil.getKpiRecordNum(startTime, endTime) > MAX_DRUID_QUERY_SIZE) {
            // Computed as start plus half the span, not (start + end) / 2, so the sum of two large
            // timestamps cannot overflow.
            long midTime = (startTime + (endTime - startTime) / TWO);
            submitKpiEventsTask(midTime, startTime, kpiEventFutures);
            submitKpiEventsTask(endTime, midTime, kpiEventFutures);
        }
        if (KpiModelQueryUtil.getKpiRecordNum(startTime, endTime) > 0) {
            kpiEventFutures.add(executor.submit(() -> getKpiEventsByTimeRange(startTime, endTime)));
        }
    }

    /**
     * Runs on the executor. A query failure is logged and treated as an empty window, so this task
     * still completes normally.
     */
    private List<KpiEventEntity> getKpiEventsByTimeRange(long startTime, long endTime) {
        List<AbnormalKpi> originalKpiInfos;
        try {
            originalKpiInfos = getAbnormalKpiByTimeRange(startTime, endTime);
        } catch (AnlyServiceException e) {
            LOGGER.error("failed to get Kpi events and the exception is {}", e);
            originalKpiInfos = Collections.emptyList();
        }
        Map<Long, AbnormalKpi> abnormalKpiMap = new HashMap<>();
        originalKpiInfos.forEach(originalKpiInfo -> {
            // Same rule as distinctKpiEvents, applied to raw rows by their string status: an entry
            // stored with status "0" gives way to a later row with the same eventId.
            long eventId = Long.parseLong(originalKpiInfo.getEventId());
            boolean hasUnClearedEvent = abnormalKpiMap.containsKey(eventId)
                && "0".equalsIgnoreCase(abnormalKpiMap.get(eventId).getStatus());
            if (!abnormalKpiMap.containsKey(eventId) || hasUnClearedEvent) {
                abnormalKpiMap.put(eventId, originalKpiInfo);
            }
        });
        return KpiModelQueryUtil.buildKpiEvent(new ArrayList<>(abnormalKpiMap.values()));
    }

    /**
     * Queries raw rows without the grouped subquery or a filter. The page is capped at
     * MAX_DRUID_QUERY_SIZE, which is why callers split large windows first.
     */
    private List<AbnormalKpi> getAbnormalKpiByTimeRange(long startTime, long endTime) throws AnlyServiceException {
        EntityQueryCondition entityQueryCondition = EntityQueryCondition.builder()
            .queryRange(new QueryRange(startTime, endTime))
            .properties(
                Arrays.asList("status", "priority", "fourthClasses", "monitorFamily", "monitorItem", "eventId",
                    "occurTime", "clearTime",
                    "deviceName")).pageable(new Pageable(0, MAX_DRUID_QUERY_SIZE)).build();
        return entityQueryService.findByCondition(entityQueryCondition, AbnormalKpi.class);
    }
}
