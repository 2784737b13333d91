/*
 * Serves paged queries of KPI events and runs the periodic reconciliation of resource and anomaly
 * KPI events. getKpiEvents turns the sort text into orders and queries the last DEFAULT_QUERY_DAY
 * days of events while a pool thread counts the total. It then sorts in memory when no order was
 * given and slices out one page. reconcileKpi first updates resource events through the DAO on the
 * caller's thread, then hands anomaly reconciliation to the shared pool. That pass retries failed
 * devices up to three times, fifteen minutes apart.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service.impl;

import com.huawei.clouddragon.anlyissueservice.model.KpiEventEntity;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventListInfoEntity;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsParam;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.device.NeInfoUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.query.KpiRecordSqlQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service.KpiEventQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.util.KpiModelQueryUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.NePredictBasicDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EnumOrderType;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.Order;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.QueryRange;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.AbnormalKpi;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.threadpool.KpiFaultTaskTheadPool;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.sqm.platform.SQMExecutors;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * 指标异常提供的服务的实现类
 *
 */
@Service
public class KpiEventQueryServiceImpl implements KpiEventQueryService {
    private static final Logger LOGGER = LoggerFactory.getLogger(KpiEventQueryServiceImpl.class);
    private static final String DRUID_QUERY_OCCURTIME = "occurTime";
    private static final String ORDER_DESC_MARKER = "-";
    /**
     * A pool thread holds this pause while it sleeps, so a running reconcile keeps one of the ten
     * threads busy.
     */
    private static final int RECONCILE_WAIT_TIME = 900000; //等待15分钟
    private static final int RESOURCE_EXPIRE_DAY = 15; //资源事件过期天数
    private static final int RESOURCE_UPDATE_DAY = 1; //资源事件状态更新天数
    private static final int DEFAULT_QUERY_DAY = 7; //默认查询7天的数据
    /**
     * Shared by the count query, the reconcile loop and every per-device reconcile task; its ten
     * threads bound how many of these run at once.
     */
    private final ExecutorService executor = SQMExecutors.newFixedThreadPool(10, "[APP][NBI]kpi reconcile pool");
    @Autowired
    private KpiFaultTaskTheadPool kpiFaultTaskTheadPool;
    @Autowired
    private KpiRecordSqlQueryService kpiRecordSqlQueryService;
    @Autowired
    private NePredictBasicDao nePredictBasicDao;

    /**
     * 分页查询指标事件
     *
     * @param kpiEventsParam 请求参数
     * @return 查询到的指标事件
     * @throws AnlyServiceException 请求参数非法或查询失败时抛出
     */
    @Override
    public KpiEventsResponse getKpiEvents(KpiEventsParam kpiEventsParam) throws AnlyServiceException {
        // A null parameter, or a missing page size or page index, is rejected before any query
        // runs, since both values feed the page slice below.
        if (ObjectUtils.isEmpty(kpiEventsParam) || ObjectUtils.isEmpty(kpiEventsParam.getPageSize())
                || ObjectUtils.isEmpty(kpiEventsParam.getPageIndex())) {
            LOGGER.error("[getKpiEvents] the kpiEventsParam is illegal");
            throw new AnlyServiceException("the kpiEventsParam is illegal");
        }

        List<Order> orders = buildOrders(kpiEventsParam.getSort());
        // The count query and the list query below share this window, built from the current time
        // and DEFAULT_QUERY_DAY.
        QueryRange queryRange = KpiModelQueryUtil.buildQueryRange(System.currentTimeMillis(),
                DEFAULT_QUERY_DAY);
        // The total runs on the pool in parallel with the list query. It reads the count field of
        // the first returned row and falls back to 0 when the result is empty or the query throws.
        Future<Long> kpiTotalNum = executor.submit(() -> {
            try {
                List<AbnormalKpi> abnormalKpiList = kpiRecordSqlQueryService.getEventNums(kpiEventsParam.getFilter(),
                        queryRange);
                return AnlyCollectionUtils.isEmpty(abnormalKpiList) ? 0L : (long) abnormalKpiList.get(0).getCount();
            } catch (AnlyServiceException e) {
                LOGGER.error("when query kpiInfo failed to query kpiNum");
                return 0L;
            }
        });
        List<AbnormalKpi> kpiEventsList = kpiRecordSqlQueryService.getQueryKpiEvents(kpiEventsParam, orders, queryRange);
        KpiEventListInfoEntity responseData = new KpiEventListInfoEntity();

        List<AbnormalKpi> handledEventList;
        if (AnlyCollectionUtils.isEmpty(orders)) {
            // With no requested order the list is sorted in memory. The second reversed() flips
            // the whole chain, so the net order is status ascending, then priority ascending, then
            // newest occurTime first.
            handledEventList = kpiEventsList.stream().sorted(Comparator.comparing(AbnormalKpi::getStatus)
                    .thenComparing(AbnormalKpi::getPriority).reversed().thenComparing(AbnormalKpi::getOccurTime).reversed())
                    .collect(Collectors.toList());
        } else {
            // When orders were given, the list keeps the order returned by the query service,
            // which received those orders.
            handledEventList = kpiEventsList;
        }

        // Pages are 1-based: pageSize 20 and pageIndex 3 skip 40 events and keep events 41 to 60.
        // A page past the end yields an empty list.
        responseData.setEventList(KpiModelQueryUtil.buildKpiEvent(handledEventList.stream()
                .skip(kpiEventsParam.getPageSize() * (kpiEventsParam.getPageIndex() - 1))
                .limit(kpiEventsParam.getPageSize())
                .collect(Collectors.toList())));
        try {
            // Blocks until the count task finishes; an interrupt or task failure reports 0 instead
            // of failing the whole page.
            responseData.setTotalNum(kpiTotalNum.get());
        } catch (InterruptedException | ExecutionException ex) {
            LOGGER.error("failed to find kpiTotalNum and the exception is", ex);
            responseData.setTotalNum(0L);
        }
        KpiEventsResponse restResponse = new KpiEventsResponse();
        restResponse.setKpiEventsInfo(responseData);
        return restResponse;
    }

    /**
     * 按时间范围获取导出的指标事件
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 时间范围内的指标事件信息
     */
    @Override
    public List<KpiEventEntity> getExportKpiEventsByTimeRange(long startTime, long endTime) {
        return kpiRecordSqlQueryService.getKpiEventsByTime(endTime, startTime);
    }

    /**
     * 定时校准资源指标事件和异常指标事件
     */
    @Override
    public void reconcileKpi() {
        // Resource reconciliation finishes on the caller's thread before the anomaly pass is
        // queued, and this method returns without waiting for the anomaly pass.
        reconcileResourceKpi();
        reconcileAnomalyKpi();
    }

    private void reconcileAnomalyKpi() {
        // Runs up to three rounds, each taking the devices left over by the previous one, with a
        // RECONCILE_WAIT_TIME pause between rounds. Devices still failing after the third round
        // are written through savaFailQueryKpiInfo.
        executor.execute(() -> {
            try {
                //查告警信息
                Map<String, List<AbnormalKpi>> kpiInfoMap = kpiRecordSqlQueryService.getReconcileInfo();
                Map<String, List<AbnormalKpi>> failedOneReconcileDevice = getAnomalyReconcileResult(kpiInfoMap);
                // An empty result means every device was reconciled, so the later rounds and the
                // failure save are skipped.
                if (AnlyMapUtils.isEmpty(failedOneReconcileDevice)) {
                    return;
                }
                Thread.sleep(RECONCILE_WAIT_TIME);
                Map<String, List<AbnormalKpi>> failedTwoReconcileDevice = getAnomalyReconcileResult(failedOneReconcileDevice);
                if (AnlyMapUtils.isEmpty(failedTwoReconcileDevice)) {
                    return;
                }
                Thread.sleep(RECONCILE_WAIT_TIME);
                Map<String, List<AbnormalKpi>> failedThreeReconcileDevice = getAnomalyReconcileResult(failedTwoReconcileDevice);
                if (AnlyMapUtils.isEmpty(failedThreeReconcileDevice)) {
                    return;
                }
                kpiRecordSqlQueryService.savaFailQueryKpiInfo(kpiFaultTaskTheadPool, failedThreeReconcileDevice);
            } catch (InterruptedException e) {
                // An interrupt during a pause ends the loop, and the devices still pending are not
                // saved.
                LOGGER.error("[reconcileKpi]the interruptedException is ", e);
            }
        });
    }

    /**
     * 获取兜底校准结果，返回未校准到的对象，方便第二次查询使用
     *
     * @param kpiInfoMap 待校准的对象
     * @return 当前还未校准到对象
     */
    private Map<String, List<AbnormalKpi>> getAnomalyReconcileResult(Map<String, List<AbnormalKpi>> kpiInfoMap) {
        List<Future<String>> futures = new ArrayList<>(kpiInfoMap.size());
        for (Map.Entry<String, List<AbnormalKpi>> entry : kpiInfoMap.entrySet()) {
            // One pool task per device. A task returns the device id when NeInfoUtil finds no node
            // for it or when saving its recovered KPIs throws, and an empty string on success.
            futures.add(executor.submit(() -> {
                String deviceId = entry.getKey();
                Optional<Node> nodeOptional = NeInfoUtil.getDistrictRegionId(deviceId);
                if (!nodeOptional.isPresent()) {
                    return deviceId;
                }
                try {
                    kpiRecordSqlQueryService.saveRecoveredKpi(kpiFaultTaskTheadPool, nodeOptional.get(),
                            entry.getValue());
                } catch (AnlyServiceException e) {
                    LOGGER.error("failed to query kpi Info when reconcile, the exception is {}, the deviceId is {}",
                            e, deviceId);
                    return deviceId;
                }
                return "";
            }));
        }
        try {
            Map<String, List<AbnormalKpi>> failedReconcileDevice = new HashMap<>(16);
            for (Future<String> future : futures) {
                // Future.get returns the same stored result on every call, so the three calls wait
                // only once; only failed ids are kept, each with its original KPI list.
                if (!AnlyStringUtils.isEmpty(future.get())) {
                    failedReconcileDevice.put(future.get(),
                            kpiInfoMap.getOrDefault(future.get(), new ArrayList<>()));
                }
            }
            return failedReconcileDevice;
        } catch (InterruptedException | ExecutionException ex) {
            // If waiting is interrupted or a task throws, the whole input map is returned, so
            // every device of this round is tried again.
            return kpiInfoMap;
        }
    }

    private void reconcileResourceKpi() {
        // Both cutoffs are local midnights in the current system offset: expireTime is the start
        // of the day RESOURCE_EXPIRE_DAY days before today, and updateTime is the start of
        // yesterday.
        long expireTime = LocalDateTime.of(LocalDate.now().minusDays(RESOURCE_EXPIRE_DAY),
                LocalTime.of(0, 0)).toInstant(OffsetDateTime.now().getOffset()).toEpochMilli();
        nePredictBasicDao.deleteExpireResourceEvent(expireTime);
        long updateTime = LocalDateTime.of(LocalDate.now().minusDays(RESOURCE_UPDATE_DAY),
                LocalTime.of(0, 0)).toInstant(OffsetDateTime.now().getOffset()).toEpochMilli();
        LOGGER.info("[reconcileResourceKpi]the expireTime is {}, the updateTime is {}", expireTime, updateTime);
        nePredictBasicDao.updateResourceEventStatus(updateTime);
    }

    /**
     * Turns the sort text into at most one order. A leading '-' selects descending, and text
     * containing occurTime sorts by occurTime, while any other text sorts by clearTime. For
     * example, '-occurTime' gives occurTime DESC and 'abc' gives clearTime ASC. Null or empty text
     * gives an empty list, which makes getKpiEvents sort in memory.
     */
    private List<Order> buildOrders(String sort) {
        List<Order> orders = new ArrayList<>(10);
        if (StringUtils.isEmpty(sort)) {
            return orders;
        }
        if (sort.startsWith(ORDER_DESC_MARKER)) {
            //降序
            if (sort.contains(DRUID_QUERY_OCCURTIME)) {
                //按开始时间排序
                orders.add(new Order(DRUID_QUERY_OCCURTIME, EnumOrderType.DESC));
            } else {
                orders.add(new Order("clearTime", EnumOrderType.DESC));
            }
        } else {
            // 默认升序
            if (sort.contains(DRUID_QUERY_OCCURTIME)) {
                orders.add(new Order(DRUID_QUERY_OCCURTIME, EnumOrderType.ASC));
            } else {
                orders.add(new Order("clearTime", EnumOrderType.ASC));
            }
        }
        return orders;
    }

}
