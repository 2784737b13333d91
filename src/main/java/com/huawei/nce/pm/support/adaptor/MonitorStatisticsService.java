/*
 * Keeps a per-resource monitor status table and per-type monitor count table in step with monitor
 * instance changes. Incoming MonitorStatus lists become either status records, one per resource
 * id, or count records aggregated to one per type id, and are written through the
 * MonitorStatisticsMapper fetched from the DaoMapper. Writers on the same ids are serialized by
 * two MultiLock instances: a loop locks whichever of its remaining keys it can, writes those,
 * removes them, sleeps 20 ms and repeats until none remain. Status updates write the status value
 * into a property whose name MonitorStatusPeriodRelation derives from the type and period.
 */
package com.huawei.nce.pm.support.adaptor;

import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.statistics.MonitorCountAction;
import com.huawei.nce.pm.statistics.MonitorStatus;
import com.huawei.nce.pm.statistics.MonitorStatusPeriodRelation;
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

/**
 * 监控统计服务
 */
public class MonitorStatisticsService {
    private static final Logger LOGGER = LoggerFactory.getLogger(MonitorStatisticsService.class);
    /**
     * Pause in milliseconds between rounds of both lock-retry loops, giving other holders time to
     * release keys this call could not yet take.
     */
    private static final long LOOP_INTERNAL = 20L;

    /**
     * Held per resource id during insertIgnore so the existence check and the insert for one id do
     * not interleave with another call on this object.
     */
    private final MultiLock<String> statusLock = new MultiLock<>();
    /**
     * Held per type id while count increments or decrements are applied, so two calls on this
     * object do not update the same type's counters at once.
     */
    private final MultiLock<String> monitorCountLock = new MultiLock<>();

    @Autowired
    private MonitorStatusPeriodRelation periodRelation;

    @Autowired
    private DaoMapper mapper;

    /**
     * 插入统计数据
     *
     * @param monitorStatuses 待插入的统计数据
     * @return 插入的行数
     */
    public int insert(List<MonitorStatus> monitorStatuses) {
        // No existence check here; records carry only resId and typeId, and null or empty input
        // returns 0 without touching the mapper.
        List<MonitorStatusRecord> statusRecords = getDefaultStatusRecords(monitorStatuses);
        return insertRecords(statusRecords);
    }

    /**
     * 插入统计数据，如果已经存在插入的主键，则跳过该条
     *
     * @param monitorStatuses 待插入的统计数据
     */
    public void insertIgnore(List<MonitorStatus> monitorStatuses) {
        LOGGER.warn("[main]start insert ignore monitor status.");
        List<MonitorStatusRecord> statusRecords = getDefaultStatusRecords(monitorStatuses);
        if (statusRecords == null || statusRecords.isEmpty()) {
            LOGGER.warn("input status record is empty.");
            return;
        }
        doInsertIgnore(statusRecords);
    }

    private void doInsertIgnore(List<MonitorStatusRecord> statusRecords) {
        // Keyed by resId, so duplicate ids in the input collapse to the last record; this map is
        // the work queue that each round shrinks.
        Map<String, MonitorStatusRecord> resId2StatusRecords = makeStatusRecordMap(statusRecords);

        // Ends when every id has been handled; on interrupt the loop breaks and ids still in the
        // map are not inserted.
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

    private void insertRecordWithLock(Map<String, MonitorStatusRecord> resId2StatusRecords) {
        // The loop relies on lock returning the ids actually acquired this round, possibly fewer
        // than requested; only those are processed now.
        List<String> availableResIds = statusLock.lock(resId2StatusRecords.keySet());
        try {
            List<MonitorStatusRecord> availableRecords =
                    getAvailableStatusRecords(resId2StatusRecords, availableResIds);
            // Checking existence while the ids are locked keeps two concurrent insertIgnore calls
            // on this object from both seeing an id as absent. Example: locked A, B, C with B
            // already stored gives inserts for A and C only.
            List<MonitorStatusRecord> insertRecords = getNotExistStatusRecords(availableRecords);

            // A failing insert is passed to the logging handler; the ids are then removed like
            // successful ones, so this loop does not retry them.
            ExceptionExecutor.execute(() -> {
                int rows = insertRecords(insertRecords);
                LOGGER.warn("Insert {} monitor status record in insertIgnore.", rows);
            }, ex -> LOGGER.error("Insert failed.", ex));

            // Removing the handled ids is what lets the outer while loop terminate.
            for (String resId : availableResIds) {
                resId2StatusRecords.remove(resId);
            }
        } finally {
            // Releases exactly the ids acquired, in finally so a thrown query still frees them for
            // other callers.
            statusLock.unlock(availableResIds);
        }
    }

    private List<MonitorStatusRecord> getAvailableStatusRecords(Map<String, MonitorStatusRecord> resId2StatusRecords,
            List<String> availableResIds) {
        // Every acquired id is a key of the map because the lock was requested with that map's key
        // set, so get finds a record for each.
        return availableResIds.stream().map(resId2StatusRecords::get).collect(Collectors.toList());
    }

    private Map<String, MonitorStatusRecord> makeStatusRecordMap(List<MonitorStatusRecord> statusRecords) {
        Map<String, MonitorStatusRecord> resId2StatusRecords = new HashMap<>();
        for (MonitorStatusRecord statusRecord : statusRecords) {
            resId2StatusRecords.put(statusRecord.getResId(), statusRecord);
        }

        return resId2StatusRecords;
    }

    /**
     * Returns the mapper's reported row count, or 0 for null or empty input without issuing a
     * statement.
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

    private List<MonitorStatusRecord> getNotExistStatusRecords(List<MonitorStatusRecord> statusRecords) {
        List<String> keys =
                statusRecords.stream().map(MonitorStatusRecord::getResId).collect(Collectors.toList());
        // One primary-key query covers all candidate ids; only the resIds of found rows are used.
        List<MonitorStatusRecord> existRecords = getMapper().selectByPrimaryKeys(keys);
        Set<String> existKeys =
                existRecords.stream().map(MonitorStatusRecord::getResId).collect(Collectors.toSet());
        return statusRecords.stream()
                .filter(record -> !existKeys.contains(record.getResId()))
                .collect(Collectors.toList());
    }

    /**
     * The mapper is looked up from the DaoMapper on every call rather than cached in a field.
     */
    private MonitorStatisticsMapper getMapper() {
        return mapper.getMapper(MonitorStatisticsMapper.class);
    }

    /**
     * Returns an empty list for null or empty input; otherwise one record per status in input
     * order, with only resId and typeId copied and status, message and period left unset.
     */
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
     * 更新统计数据
     *
     * @param monitorStatuses 待更新的统计数据
     * @return 更新的行数
     */
    public int update(List<MonitorStatus> monitorStatuses) {
        // Null or empty input returns 0 before any records are built.
        if (monitorStatuses == null || monitorStatuses.isEmpty()) {
            LOGGER.warn("input update monitor status is empty.");
            return 0;
        }

        return doUpdate(monitorStatuses);
    }

    /**
     * Statuses whose period property cannot be set are dropped before the single
     * updateByPrimaryKey call, so the returned row count can be lower than the input size.
     */
    private int doUpdate(List<MonitorStatus> monitorStatuses) {
        List<MonitorStatusRecord> statusRecords = getMonitorStatusRecords(monitorStatuses);

        return getMapper().updateByPrimaryKey(statusRecords);
    }

    /**
     * A conversion failure is logged with the status's ids and period and skipped, so one bad
     * period does not block the rest of the batch.
     */
    private List<MonitorStatusRecord> getMonitorStatusRecords(List<MonitorStatus> monitorStatuses) {
        List<MonitorStatusRecord> statusRecords = new LinkedList<>();
        for (MonitorStatus status : monitorStatuses) {
            try {
                MonitorStatusRecord record = getMonitorStatusRecord(status);
                statusRecords.add(record);
            } catch (MonitorException e) {
                LOGGER.error("Set monitor status failed."
                        + "Resource id:{},type id:{},period:{}", status.getResId(), status.getTypeId(),
                        status.getPeriod());
            }
        }
        return statusRecords;
    }

    /**
     * Builds a record from resId, typeId and message, then uses BeanUtils reflection to set the
     * status value on the property named for this type and period; reflection failures are wrapped
     * in MonitorException.
     */
    private MonitorStatusRecord getMonitorStatusRecord(MonitorStatus status) throws MonitorException {
        MonitorStatusRecord record = new MonitorStatusRecord(status.getResId(), status.getTypeId());
        record.setMessage(status.getMessage());
        try {
            // The target property varies with typeId and period, so one record type can carry
            // status for different periods in different properties.
            String fieldName = periodRelation.generatePeriodField(status.getTypeId(), status.getPeriod());
            BeanUtils.setProperty(record, fieldName, status.getStatus());

        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new MonitorException("monitor.status.period.failed", "get period field failed.", e);
        }
        return record;
    }

    /**
     * 创建完monitor instance以后，更新统计表
     * 对于创建完成的统计加一
     *
     * @param monitorStatuses 已创建完成的统计
     */
    @Transactional(rollbackFor = Exception.class)
    public void createMonitorInstances(List<MonitorStatus> monitorStatuses) {
        // Status rows are updated first and type counters incremented after; rollbackFor =
        // Exception.class makes any exception roll back the transaction. The count loop may sleep
        // while the transaction is open.
        if (monitorStatuses == null || monitorStatuses.isEmpty()) {
            LOGGER.warn("input monitor status is empty.");
            return;
        }

        int rows = doUpdate(monitorStatuses);
        LOGGER.warn("update monitor status {} rows.", rows);

        // Each counter bucket is raised by the number of statuses with the matching status code,
        // as tallied in addMonitorCount.
        updateMonitorCountWithLock(monitorStatuses,
                countRecords -> getMapper().incrementMonitorCount(countRecords));
    }

    /**
     * Aggregates statuses into one count record per type id, then in rounds locks whichever type
     * ids are free, applies the given mapper action to those records, drops them and sleeps 20 ms
     * until all are applied.
     */
    private void updateMonitorCountWithLock(List<MonitorStatus> monitorStatuses, MonitorCountAction action) {
        List<MonitorCountRecord> countRecords = getMonitorCountRecords(monitorStatuses);
        // Type ids are already unique after getMonitorCountRecords, so each count record lands in
        // the map once.
        Map<String, MonitorCountRecord> typeId2MonitorCount = getMonitorCountRecordMap(countRecords);
        while (!typeId2MonitorCount.isEmpty()) {
            List<String> availableTypeIds = monitorCountLock.lock(typeId2MonitorCount.keySet());
            try {
                List<MonitorCountRecord> availableCountRecords =
                        availableTypeIds.stream().map(typeId2MonitorCount::get).collect(Collectors.toList());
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
                // On interrupt the loop stops silently and counts for type ids still in the map
                // are not applied.
                break;
            }
        }
    }

    /**
     * 删除monitor instance后，更新统计表，
     * 对于删除状态的instance，创建减一
     *
     * @param monitorStatuses 更新完成的monitor状态
     */
    @Transactional(rollbackFor = Exception.class)
    public void deleteMonitorInstances(List<MonitorStatus> monitorStatuses) {
        // Same flow as createMonitorInstances but decrements counters, using the bucket tally of
        // the statuses exactly as passed in.
        if (monitorStatuses == null || monitorStatuses.isEmpty()) {
            LOGGER.warn("input delete monitor status is empty.");
            return;
        }

        int rows = doUpdate(monitorStatuses);
        LOGGER.warn("update delete monitor status {} rows.", rows);

        updateMonitorCountWithLock(monitorStatuses,
                countRecords -> getMapper().decrementMonitorCount(countRecords));
    }

    /**
     * 添加不需要创建的监控状态
     *
     * @param monitorStatuses 待添加的监控状态
     */
    public void addNoNeedCreateInstances(List<MonitorStatus> monitorStatuses) {
        // Only counters are incremented here; the status table is not touched and this method
        // carries no transaction annotation.
        if (monitorStatuses == null || monitorStatuses.isEmpty()) {
            LOGGER.warn("input no need create monitor status is empty.");
            return;
        }

        updateMonitorCountWithLock(monitorStatuses,
                countRecords -> getMapper().incrementMonitorCount(countRecords));
    }

    private Map<String, MonitorCountRecord> getMonitorCountRecordMap(List<MonitorCountRecord> countRecords) {
        Map<String, MonitorCountRecord> typeId2MonitorCount = new HashMap<>();
        for (MonitorCountRecord countRecord : countRecords) {
            typeId2MonitorCount.put(countRecord.getTypeId(), countRecord);
        }
        return typeId2MonitorCount;
    }

    /**
     * computeIfAbsent passes the typeId to the MonitorCountRecord constructor. Example: (T1,1),
     * (T1,3), (T1,4), (T2,2) give T1 monitored 2 and noNeedCreated 1, and T2 notCreated 1.
     */
    private List<MonitorCountRecord> getMonitorCountRecords(List<MonitorStatus> monitorStatuses) {
        Map<String, MonitorCountRecord> typeId2MonitorCount = new HashMap<>();
        for (MonitorStatus monitorStatus : monitorStatuses) {
            MonitorCountRecord countRecord =
                    typeId2MonitorCount.computeIfAbsent(monitorStatus.getTypeId(), MonitorCountRecord::new);
            addMonitorCount(countRecord, monitorStatus.getStatus());
        }

        return new ArrayList<>(typeId2MonitorCount.values());
    }

    /**
     * Codes 1 and 3 count as monitored, 2 as notCreated, 4 as noNeedCreated; any other value is
     * logged and adds to no counter.
     */
    private void addMonitorCount(MonitorCountRecord countRecord, int status) {
        if (status == 1 || status == 3) {
            int temp = countOrZero(countRecord.getMonitored());
            temp++;
            countRecord.setMonitored(temp);
        } else if (status == 2) {
            int temp = countOrZero(countRecord.getNotCreated());
            temp++;
            countRecord.setNotCreated(temp);
        } else if (status == 4) {
            int temp = countOrZero(countRecord.getNoNeedCreated());
            temp++;
            countRecord.setNoNeedCreated(temp);
        } else {
            LOGGER.error("unknown status:{}", status);
        }
    }

    /**
     * New count records may have unset counters, so a null count is treated as 0 before
     * incrementing.
     */
    private static int countOrZero(Integer count) {
        return count == null ? 0 : count;
    }
}
