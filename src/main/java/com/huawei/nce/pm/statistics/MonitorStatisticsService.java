/*
 * Keeps per-resource status rows and per-type counts in the database through
 * MonitorStatisticsMapper. insert and insertIgnore add default rows, and insertIgnore skips
 * resources already stored. update writes each item's status into the record property named by
 * MonitorStatusPeriodRelation. createMonitorInstances and deleteMonitorInstances do that and then
 * raise or lower the type counts, while addNoNeedCreateInstances only raises counts. Two
 * MultiLocks, keyed by resource id and by type id, wrap the insert-ignore and count steps: a loop
 * locks the pending keys, treats the returned list as the keys it holds, processes those, and
 * sleeps until none are pending.
 */
package com.huawei.nce.pm.statistics;

import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.statistics.dao.MonitorCountRecord;
import com.huawei.nce.pm.statistics.dao.MonitorStatusRecord;
import com.huawei.nce.pm.statistics.dao.mapper.MonitorStatisticsMapper;
import com.huawei.nce.pure.sdk.dao.DaoMapper;
import com.huawei.nce.pure.sdk.exception.ExceptionExecutor;
import com.huawei.nce.pure.sdk.lock.MultiLock;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.beanutils.BeanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class MonitorStatisticsService {
    private static final Logger LOGGER = LoggerFactory.getLogger(MonitorStatisticsService.class);
    /**
     * Milliseconds slept after each lock round in doInsertIgnore and updateMonitorCountWithLock,
     * so keys held elsewhere are retried about every 20 ms rather than in a busy loop.
     */
    private static final long LOOP_INTERNAL = 20;
    /**
     * Keyed by resource id, and used only around insertIgnore's exists-check and insert.
     */
    private final MultiLock<String> statusLock = new MultiLock<>();
    /**
     * Keyed by type id, and used only around count updates.
     */
    private final MultiLock<String> monitorCountLock = new MultiLock<>();
    @Autowired
    private MonitorStatusPeriodRelation periodRelation;

    @Autowired
    private DaoMapper mapper;

    /**
     * Inserts one default row per item from resId and typeId alone, with no lock and no existence
     * check; status, period and message are not used, and null or empty input returns 0.
     */
    public int insert(List<MonitorStatus> monitorStatuses) {
        List<MonitorStatusRecord> statusRecords = getDefaultStatusRecords(monitorStatuses);
        return insertRecords(statusRecords);
    }

    public void insertIgnore(List<MonitorStatus> monitorStatuses) {
        LOGGER.warn("[main]start insert ignore monitor status.");
        List<MonitorStatusRecord> statusRecords = getDefaultStatusRecords(monitorStatuses);
        if (statusRecords == null || statusRecords.isEmpty()) {
            LOGGER.warn("input status record is empty.");
            return;
        }
        doInsertIgnore(statusRecords);
    }

    /**
     * Repeats lock rounds until every resId is handled; an interrupt during the pause ends the
     * loop, and the resIds still pending are not inserted.
     */
    private void doInsertIgnore(List<MonitorStatusRecord> statusRecords) {
        Map<String, MonitorStatusRecord> resId2StatusRecords = makeStatusRecordMap(statusRecords);
        while (!resId2StatusRecords.isEmpty()) {
            insertRecordWithLock(resId2StatusRecords);
            try {
                TimeUnit.MILLISECONDS.sleep(LOOP_INTERNAL);
            } catch (InterruptedException e) {
                LOGGER.error("Interrupted insert ignore.", e);
                break;
            }
        }
    }

    /**
     * Runs one round: the records for the returned resIds are filtered to those not yet stored and
     * inserted, with failures passed to the error-logging lambda. The resIds are then dropped from
     * the pending map, and the finally block unlocks them even if a step throws.
     */
    private void insertRecordWithLock(Map<String, MonitorStatusRecord> resId2StatusRecords) {
        List<String> availableResIds = statusLock.lock(resId2StatusRecords.keySet());
        try {
            List<MonitorStatusRecord> availableRecords = getAvailableStatusRecords(resId2StatusRecords, availableResIds);
            List<MonitorStatusRecord> insertRecords = getNotExistStatusRecords(availableRecords);
            ExceptionExecutor.execute(() -> {
                int rows = insertRecords(insertRecords);
                LOGGER.warn("Insert {} monitor status record in insertIgnore.", rows);
            }, e -> LOGGER.error("Insert failed.", e));
            for (String resId : availableResIds) {
                resId2StatusRecords.remove(resId);
            }
        } finally {
            statusLock.unlock(availableResIds);
        }
    }

    private List<MonitorStatusRecord> getAvailableStatusRecords(Map<String, MonitorStatusRecord> resId2StatusRecords, List<String> availableResIds) {
        return availableResIds.stream().map(resId2StatusRecords::get).collect(Collectors.toList());
    }

    /**
     * A later record with the same resId overwrites an earlier one, e.g. [r1/typeA, r1/typeB]
     * keeps only r1/typeB.
     */
    private Map<String, MonitorStatusRecord> makeStatusRecordMap(List<MonitorStatusRecord> statusRecords) {
        Map<String, MonitorStatusRecord> resId2StatusRecords = new HashMap<>();
        for (MonitorStatusRecord statusRecord : statusRecords) {
            resId2StatusRecords.put(statusRecord.getResId(), statusRecord);
        }
        return resId2StatusRecords;
    }

    /**
     * Returns 0 without calling the mapper on null or empty input, so callers may pass a filtered
     * list that came out empty.
     */
    private int insertRecords(List<MonitorStatusRecord> statusRecords) {
        LOGGER.warn("Start insert monitor status.");
        if (statusRecords == null || statusRecords.isEmpty()) {
            LOGGER.warn("input status record is empty");
            return 0;
        }
        int rows = getMapper().insert(statusRecords);
        LOGGER.warn("Insert monitor status row {}.", rows);
        return rows;
    }

    /**
     * Example: for pending r1, r2 and r3 where r2 is already stored, selectByPrimaryKeys returns
     * r2's row and only r1 and r3 are kept.
     */
    private List<MonitorStatusRecord> getNotExistStatusRecords(List<MonitorStatusRecord> statusRecords) {
        List<String> keys = statusRecords.stream().map(MonitorStatusRecord::getResId).collect(Collectors.toList());
        List<MonitorStatusRecord> existRecords = getMapper().selectByPrimaryKeys(keys);
        Set<String> existKeys = existRecords.stream().map((record) -> record.getResId()).collect(Collectors.toSet());
        return statusRecords.stream()
                .filter((record) -> !existKeys.contains(record.getResId()))
                .collect(Collectors.toList());
    }

    private MonitorStatisticsMapper getMapper() {
        return mapper.getMapper(MonitorStatisticsMapper.class);
    }

    private List<MonitorStatusRecord> getDefaultStatusRecords(List<MonitorStatus> monitorStatistics) {
        if (monitorStatistics == null || monitorStatistics.isEmpty()) {
            return Collections.emptyList();
        }
        List<MonitorStatusRecord> statusRecords = new LinkedList<>();
        for (MonitorStatus monitorStatistic : monitorStatistics) {
            statusRecords.add(new MonitorStatusRecord(monitorStatistic.getResId(), monitorStatistic.getTypeId()));
        }
        return statusRecords;
    }

    /**
     * Null or empty input returns 0; otherwise all converted records go to one updateByPrimaryKey
     * call, without locking.
     */
    public int update(List<MonitorStatus> monitorStatuses) {
        if (monitorStatuses == null || monitorStatuses.isEmpty()) {
            LOGGER.warn("input update monitor status is empty.");
            return 0;
        }
        return doUpdate(monitorStatuses);
    }

    private int doUpdate(List<MonitorStatus> monitorStatuses) {
        List<MonitorStatusRecord> statusRecords = getMonitorStatusRecords(monitorStatuses);
        return getMapper().updateByPrimaryKey(statusRecords);
    }

    /**
     * Items that fail with MonitorException are logged and skipped, so the list can be shorter
     * than the input, or empty.
     */
    private List<MonitorStatusRecord> getMonitorStatusRecords(List<MonitorStatus> monitorStatuses) {
        List<MonitorStatusRecord> statusRecords = new LinkedList<>();
        for (MonitorStatus status : monitorStatuses) {
            try {
                MonitorStatusRecord record = getMonitorStatusRecord(status);
                statusRecords.add(record);
            } catch (MonitorException e) {
                LOGGER.error("Set monitor status failed.Resource id:{},type id:{},period:{}", status.getResId(), status.getTypeId(), status.getPeriod());
            }
        }
        return statusRecords;
    }

    /**
     * Sets the item's status, through BeanUtils reflection, on the record property whose name
     * generatePeriodField returns for the typeId and period. Reflection errors are wrapped in
     * MonitorException.
     */
    private MonitorStatusRecord getMonitorStatusRecord(MonitorStatus status) throws MonitorException {
        MonitorStatusRecord record = new MonitorStatusRecord(status.getResId(), status.getTypeId());
        record.setMessage(status.getMessage());
        try {
            String fieldName = periodRelation.generatePeriodField(status.getTypeId(), status.getPeriod());
            BeanUtils.setProperty(record, fieldName, status.getStatus());
            return record;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new MonitorException("monitor.status.period.failed", "get period field failed.", e);
        }
    }

    /**
     * Runs in one transaction that rolls back on any exception. Counts are built from every input
     * item, including items whose status update was skipped.
     */
    @Transactional(rollbackFor = Exception.class)
    public void createMonitorInstances(List<MonitorStatus> monitorStatuses) {
        if (monitorStatuses == null || monitorStatuses.isEmpty()) {
            LOGGER.warn("input monitor status is empty.");
            return;
        }
        int rows = doUpdate(monitorStatuses);
        LOGGER.warn("update monitor status {} rows.", rows);
        updateMonitorCountWithLock(monitorStatuses, (countRecords) ->
                getMapper().incrementMonitorCount(countRecords));
    }

    /**
     * Groups items into one count record per typeId. Each round applies action to the returned
     * type ids, drops them from the pending map, unlocks them in finally and sleeps, and the sleep
     * also runs after the last round. An interrupt ends the loop, so any type ids still pending
     * keep their counts unchanged.
     */
    private void updateMonitorCountWithLock(List<MonitorStatus> monitorStatuses, MonitorCountAction action) {
        List<MonitorCountRecord> countRecords = getMonitorCountRecords(monitorStatuses);
        Map<String, MonitorCountRecord> typeId2MonitorCount = getMonitorCountRecordMap(countRecords);
        // retry until every type id has been locked and updated once
        while (!typeId2MonitorCount.isEmpty()) {
            List<String> availableTypeIds = monitorCountLock.lock(typeId2MonitorCount.keySet());
            try {
                List<MonitorCountRecord> availableCountRecords = availableTypeIds.stream().map(typeId2MonitorCount::get).collect(Collectors.toList());
                // If action throws, finally still unlocks, and the exception leaves the loop with
                // those type ids still pending.
                int rows = action.update(availableCountRecords);
                LOGGER.warn("increment monitor count {} rows.", rows);
                for (String typeId : availableTypeIds) {
                    typeId2MonitorCount.remove(typeId);
                }
            } finally {
                monitorCountLock.unlock(availableTypeIds);
            }
            try {
                TimeUnit.MILLISECONDS.sleep(LOOP_INTERNAL);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    /**
     * Follows createMonitorInstances but decrements counts; each item's status value chooses which
     * count drops.
     */
    @Transactional(rollbackFor = Exception.class)
    public void deleteMonitorInstances(List<MonitorStatus> monitorStatuses) {
        if (monitorStatuses == null || monitorStatuses.isEmpty()) {
            LOGGER.warn("input delete monitor status is empty.");
            return;
        }
        int rows = doUpdate(monitorStatuses);
        LOGGER.warn("update delete monitor status {} rows.", rows);
        updateMonitorCountWithLock(monitorStatuses, (countRecords) ->
                getMapper().decrementMonitorCount(countRecords));
    }

    public void addNoNeedCreateInstances(List<MonitorStatus> monitorStatuses) {
        if (monitorStatuses == null || monitorStatuses.isEmpty()) {
            LOGGER.warn("input no need create monitor status is empty.");
            return;
        }
        updateMonitorCountWithLock(monitorStatuses, (countRecords) ->
                getMapper().incrementMonitorCount(countRecords));
    }

    private Map<String, MonitorCountRecord> getMonitorCountRecordMap(List<MonitorCountRecord> countRecords) {
        Map<String, MonitorCountRecord> typeId2MonitorCount = new HashMap<>();
        for (MonitorCountRecord countRecord : countRecords) {
            typeId2MonitorCount.put(countRecord.getTypeId(), countRecord);
        }
        return typeId2MonitorCount;
    }

    /**
     * Example: items (typeA, MONITORED), (typeA, MONITOR_POK) and (typeB, MONITOR_ERROR) give
     * typeA with monitored 2 and typeB with notCreated 1; MonitorCountRecord::new receives the
     * typeId.
     */
    private List<MonitorCountRecord> getMonitorCountRecords(List<MonitorStatus> monitorStatuses) {
        Map<String, MonitorCountRecord> typeId2MonitorCount = new HashMap<>();
        for (MonitorStatus monitorStatus : monitorStatuses) {
            MonitorCountRecord countRecord = typeId2MonitorCount.computeIfAbsent(monitorStatus.getTypeId(), MonitorCountRecord::new);
            addMonitorCount(countRecord, monitorStatus.getStatus());
        }
        return new ArrayList<>(typeId2MonitorCount.values());
    }

    /**
     * MONITORED and MONITOR_POK both raise monitored. INIT or any unlisted value is only logged,
     * and the record is left unchanged.
     */
    private void addMonitorCount(MonitorCountRecord countRecord, int status) {
        if (status == MonitorStatusConst.MONITOR_POK || status == MonitorStatusConst.MONITORED) {
            int temp = countOrZero(countRecord.getMonitored());
            countRecord.setMonitored(++temp);
        } else if (status == MonitorStatusConst.MONITOR_ERROR) {
            int temp = countOrZero(countRecord.getNotCreated());
            countRecord.setNotCreated(++temp);
        } else if (status == MonitorStatusConst.NO_NEED_MONITOR) {
            int temp = countOrZero(countRecord.getNoNeedCreated());
            countRecord.setNoNeedCreated(++temp);
        } else {
            LOGGER.error("unknown status:{}", status);
        }
    }

    /**
     * A null count means none yet, so the first increment stores 1.
     */
    private static int countOrZero(Integer count) {
        return count == null ? 0 : count;
    }
}
