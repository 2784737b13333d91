/*
 * Polls ping results for no-flow events in batches and marks events whose pings show recovery. The
 * static addCollectList queues PingInfoDto items into one shared list. Each run takes up to 100
 * queued items not already in flight, marks them running, queries their ping results, and updates
 * the event metric status for recovered items. It then releases the batch and drops finished or
 * timed-out entries. All shared collections are static and guarded by one lock, so runs on
 * different threads draw disjoint batches.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.task;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.model.PingInfoDto;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.IssuePingTriggerHelper;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.handler.EventDataHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

/**
 * getdiagnosedata
 */
public class DiagnoseNoFlowTask implements Runnable {
    private static final Logger LOGGER = OssLogFactory.getLog(DiagnoseNoFlowTask.class.getName());

    /**
     * Guards both RUNNING_DTO and TO_COLLECT_LIST. Every read and write of them in this class
     * happens while holding it.
     */
    private static final ReentrantLock LOCK = new ReentrantLock();

    /**
     * Items currently taken by some run. Membership uses PingInfoDto's equals and hashCode, since
     * this is a HashSet.
     */
    private static final Set<PingInfoDto> RUNNING_DTO = new HashSet<>();

    /**
     * Pending items in arrival order. Duplicates are kept because addAll appends, and removal is
     * by event id.
     */
    private static final List<PingInfoDto> TO_COLLECT_LIST = new LinkedList<>();

    private static final int BATCH_SIZE = 100;

    private static final double MAX_PKT_LOSS = 100.0;

    /**
     * Three minutes, or 180000 ms. An item with eventTime 1000000 counts as timed out once the
     * current time passes 1180000, so eventTime must be epoch milliseconds.
     */
    private static final long TIME_OUT_MS = 3L * 60L * 1000L;

    /**
     * collectinfo
     *
     * @param collectInfoDto ping
     */
    public static void addCollectList(Collection<PingInfoDto> collectInfoDto) {
        if (collectInfoDto == null || collectInfoDto.isEmpty()) {
            LOGGER.warn("collectInfoDto is empty, no new task item to add!");
            return;
        }
        int size = -1;
        try {
            LOCK.lock();
            TO_COLLECT_LIST.addAll(collectInfoDto);
            size = TO_COLLECT_LIST.size();
        } finally {
            LOCK.unlock();
        }
        LOGGER.info("Total ping result need to collect: {}", size);
    }

    /**
     *  getdiagnosedata
     */
    @Override
    public void run() {
        // The batch is marked running inside getCollectList before the slow query, so a run
        // starting meanwhile skips these items.
        List<PingInfoDto> listBatch = getCollectList();
        if (listBatch.isEmpty()) {
            LOGGER.info("No PingInfoDto to collect.");
            return;
        }
        LOGGER.info(
                "Start to query NoFlowEvent ping result, size: {}, sample: {}", listBatch.size(),
                JsonUtil.toJson(listBatch.subList(0, Math.min(3, listBatch.size())))
        );
        // The loop below reads the query state (queried flag, error code, loss rate) from the same
        // DTOs after this call.
        IssuePingTriggerHelper.queryPingResult(listBatch);
        Set<PingInfoDto> recoverEvents = new HashSet<>();
        Set<String> finishedEventIds = new HashSet<>();
        // For a queried DTO with code 555798761, a lossRate of 40.0 counts as recovered, while
        // 100.0 is finished but not recovered. Any queried DTO is finished. An unqueried DTO with
        // a nonzero code is finished without recovery. An unqueried DTO with code 0 stays queued
        // for a later run unless it has timed out.
        for (PingInfoDto dto : listBatch) {
            if (dto.isResultQueried()) {
                finishedEventIds.add(dto.getEventId());
                // success, or error code 555798761 with loss rate below 100%, counts as recovered
                if (dto.getErrorCode() == 0 ||
                        (555798761 == dto.getErrorCode()
                                && dto.getLossRate() < MAX_PKT_LOSS)) {
                    recoverEvents.add(dto);
                }
            } else if (dto.getErrorCode() != 0) {
                finishedEventIds.add(dto.getEventId());
            }
        }
        LOGGER.warn("Batch size: {}, recover events size: {}", listBatch.size(), recoverEvents.size());
        updateRecoverEvents(recoverEvents);
        // Removal matches by event id, so every queued entry sharing a finished event id is
        // dropped, including entries that were not in this batch.
        removeFinishedOrTimeoutItems(listBatch, finishedEventIds);
        // Includes every non-recovered item, including unqueried ones still pending. It is used
        // only for the warning log.
        List<PingInfoDto> errorList =
                listBatch.stream().filter(dto -> !recoverEvents.contains(dto)).collect(Collectors.toList());
        if (!errorList.isEmpty()) {
            LOGGER.warn("Query failed or 100% loss rate lists size: {}, sample: {}", errorList.size(),
                    JsonUtil.toJson(errorList.subList(0, Math.min(3, errorList.size()))));
        }
    }

    /**
     * Builds one EventInfo per recovered DTO with status 1 and the DTO's resource id and event
     * time. A shutdown-count metric id is reported under the fixed metric id below, and every
     * other metric id is passed unchanged. The handler bean is looked up from Spring on each call.
     */
    private void updateRecoverEvents(Collection<PingInfoDto> recoverEvents) {
        if (recoverEvents.isEmpty()) {
            return;
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Update recover events, size: {}, sample: {}", recoverEvents.size(),
                    JsonUtil.toJson(recoverEvents.stream().limit(3).collect(Collectors.toList())));
        }
        List<EventInfo> eventInfos = recoverEvents.stream().map(item -> {
            EventInfo info = new EventInfo();
            info.setResourceId(item.getResourceId());
            if ("MobileCarrier_SctpFlow_SHUTDOWN_COUNT".equals(item.getMetricId())) {
                info.setThresholdResultMetricId("MobileCarrier_SctpFlow_MAX_RESTRAN_RADIO");
            } else {
                info.setThresholdResultMetricId(item.getMetricId());
            }
            info.setStatus(1);
            info.setEventTime(item.getEventTime());
            return info;
        }).collect(Collectors.toList());
        EventDataHandler handler = SpringBeanHelper.getBean(EventDataHandler.class);
        handler.updateEventMetricStatus(eventInfos);
    }


    /**
     * Scans the queue in order and takes the first 100 items not already running, then marks them
     * running under the same lock. An empty result means nothing is pending or everything pending
     * is in flight.
     */
    private static List<PingInfoDto> getCollectList() {
        List<PingInfoDto> result;
        try {
            LOCK.lock();
            result = TO_COLLECT_LIST.stream()
                    .filter(dto -> !RUNNING_DTO.contains(dto))
                    .limit(BATCH_SIZE)
                    .collect(Collectors.toList());
            RUNNING_DTO.addAll(result);
        } finally {
            LOCK.unlock();
        }
        return result;
    }

    /**
     * Releases this batch from the running set and also purges running entries from other runs
     * that have timed out. The queue loses entries whose event id finished in this batch and any
     * entry past the timeout, whether or not it was ever queried.
     */
    private static void removeFinishedOrTimeoutItems(List<PingInfoDto> listBatch, Collection<String> finishedEventIds) {
        try {
            LOCK.lock();
            for (PingInfoDto dto: listBatch) {
                RUNNING_DTO.remove(dto);
            }
            RUNNING_DTO.removeIf(DiagnoseNoFlowTask::isTimeout);
            TO_COLLECT_LIST.removeIf(dto -> finishedEventIds.contains(dto.getEventId()) || isTimeout(dto));
        } finally {
            LOCK.unlock();
        }
    }

    private static boolean isTimeout(PingInfoDto dto) {
        return dto.getEventTime() + TIME_OUT_MS < System.currentTimeMillis();
    }
}
