/*
 * Keeps per-device KPI training collection records in step with the enabled device set, and orders
 * devices for collection planning. prepareDevForNewPlan drives each cycle. It syncs the enabled
 * devices and deletes records of devices reported DELETED. It then inserts COLLECTING records for
 * unseen devices, moves waiting devices whose wait has elapsed back to COLLECTING, and returns the
 * COLLECTING ids. The other methods read the same records to group devices by data end time, sort
 * them newest first with empty collections last, reset stale devices, and stamp end times or
 * instance ids. All shared state lives behind the DAO; the class itself holds only its injected
 * collaborators.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.DevCollectData;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.KpiTrainDevStatus;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.SyncStateEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.util.NeInfoDataUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf.KpiTrainGlobalConf;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.KpiTrainDevCollectResultDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainDevCollectResultEntity;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javafx.util.Pair;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 设备训练任务管理器
 */
@Component
public class DevCollectTaskMgr {
    private static final Logger LOGGER = LoggerFactory.getLogger(DevCollectTaskMgr.class);

    /**
     * Four days in milliseconds (4 × 86,400,000 = 345,600,000). resetDevIfOld resets any device
     * whose data end time lags the current time by more than this.
     */
    private static final long MAX_DELAY_TIME_MILLI = 4 * TimeUnit.DAYS.toMillis(1);

    @Autowired
    private KpiTrainDevCollectResultDao kpiTrainDevCollectResultDao;
    @Autowired
    private EnableDevSynchronizer enableDevSynchronizer;
    @Autowired
    private NeInfoDataUtil neInfoDataUtil;

    /**
     * When CollectionUtil reports the list empty, neither the log line nor the DAO update runs.
     */
    void updateEndTime(List<String> devIds, long endTime) {
        if (CollectionUtil.isEmpty(devIds)) {
            return;
        }
        LOGGER.info("updateEndTime for devIds: {}, endTime: {}", devIds, endTime);
        kpiTrainDevCollectResultDao.updateEndTime(devIds, endTime);
    }

    /**
     * Sets both the start and end collect time to the same timeMilli and puts the status back to
     * COLLECTING, so the device restarts from a zero-length interval.
     */
    private void resetCollectResult(List<String> devIds, long timeMilli) {
        if (CollectionUtil.isEmpty(devIds)) {
            return;
        }
        LOGGER.info("resetCollectResult for devIds: {}", devIds);
        kpiTrainDevCollectResultDao.updateCollectTime(devIds, timeMilli, timeMilli,
                KpiTrainDevStatus.COLLECTING.getVal());
    }

    /**
     * Example: with now = 1,000,000,000 and a data end time of 600,000,000, the lag of 400,000,000
     * exceeds 345,600,000, so the device is reset. A lag exactly equal to the limit is kept,
     * because the test is strict. Ids with no stored record return no entity and are ignored.
     */
    void resetDevIfOld(List<String> devIds) {
        List<KpiTrainDevCollectResultEntity> entities = kpiTrainDevCollectResultDao.getByDeviceIdList(devIds);
        long currentMilli = System.currentTimeMillis();
        List<String> oldDevIds = entities.stream().filter(entity -> currentMilli - entity.getDataEndTime() > MAX_DELAY_TIME_MILLI)
                .map(KpiTrainDevCollectResultEntity::getDeviceId).collect(Collectors.toList());
        resetCollectResult(oldDevIds, currentMilli);
    }

    /**
     * 同步新增或已删除的设备
     *
     * @return 启用设备Id集合
     */
    private List<String> syncEnableDevices() {
        // Every stored id is passed to the synchronizer. The keys of the returned map are then
        // treated as the full current device set.
        List<String> collectDevIds = kpiTrainDevCollectResultDao.getAllIdList();
        Map<String, SyncStateEnum> devStateMap = enableDevSynchronizer.syncState(collectDevIds);

        List<String> newAllDevIds = new LinkedList<>();
        List<String> deletedDevIds = new LinkedList<>();
        // Any state other than DELETED counts as enabled, so ids with no stored record yet also
        // land in the returned list.
        for (Map.Entry<String, SyncStateEnum> entry : devStateMap.entrySet()) {
            if (Objects.equals(entry.getValue(), SyncStateEnum.DELETED)) {
                deletedDevIds.add(entry.getKey());
                continue;
            }

            newAllDevIds.add(entry.getKey());
        }

        // 已删除设备从收集库中删除
        kpiTrainDevCollectResultDao.delByIds(deletedDevIds);

        return newAllDevIds;
    }

    public void updateInstanceId(List<String> idList, String instanceId) {
        kpiTrainDevCollectResultDao.updateInstanceId(idList, instanceId);
    }

    /**
     * 通过设备收集结果进行设备过滤
     *
     * @param neInfoList 设备列表
     * @param entityList 收集结果
     * @return 过滤后的设备列表
     */
    private List<NeInfo> filterNeInfoByEntity(List<NeInfo> neInfoList, List<KpiTrainDevCollectResultEntity> entityList) {
        // Keeps only devices whose resource id has a record in this group. A device listed more
        // than once in neInfoList is kept once for each listing.
        List<String> subIds = entityList.stream().map(KpiTrainDevCollectResultEntity::getDeviceId)
                .collect(Collectors.toList());
        return neInfoList.stream().filter(neInfo -> subIds.contains(neInfo.getResId())).collect(Collectors.toList());
    }

    /**
     * 将设备列表按照收集结束时间分组，并按由近及远进行排序
     *
     * @param neInfoList 设备列表
     * @return 按现在收集结束时间由近及远排序的设备列表
     */
    List<Pair<Long, List<NeInfo>>> groupByEndTime(List<NeInfo> neInfoList) {
        List<String> ids = NeInfoDataUtil.toDeviceResIdList(neInfoList);
        List<KpiTrainDevCollectResultEntity> entities = kpiTrainDevCollectResultDao.getByDeviceIdList(ids);
        // Groups records by exact data end time. The reverse-ordered TreeSet then yields those
        // times in descending order. Example: end times 300, 100, 300 give [300 → two devices, 100
        // → one device]. Devices with no stored record appear in no group.
        Map<Long, List<KpiTrainDevCollectResultEntity>> groupResult = entities.stream()
                .collect(Collectors.groupingBy(KpiTrainDevCollectResultEntity::getDataEndTime));
        SortedSet<Long> sortedKeys = new TreeSet<>(Collections.reverseOrder());
        sortedKeys.addAll(groupResult.keySet());

        List<Pair<Long, List<NeInfo>>> result = new LinkedList<>();
        for (Long key : sortedKeys) {
            result.add(new Pair<>(key, filterNeInfoByEntity(neInfoList, groupResult.get(key))));
        }
        return result;
    }

    /**
     * Records are looked up by instance id and joined with display info for the same ids. If the
     * display query throws, the error is logged and an empty list is returned instead of
     * propagating the failure.
     */
    List<DevCollectData> buildByInstanceId(String instanceId) {
        List<KpiTrainDevCollectResultEntity> devCollectResultEntities = kpiTrainDevCollectResultDao
                .getByInstanceId(instanceId);
        List<String> devIds = devCollectResultEntities.stream().map(KpiTrainDevCollectResultEntity::getDeviceId)
                .collect(Collectors.toList());
        List<NeInfo> neInfoList;
        try {
            neInfoList = neInfoDataUtil.queryNeDisplayListByResIds(devIds);
        } catch (AnlyServiceException e) {
            LOGGER.error("failed to queryNeDisplayListByResIds, return empty DevCollectData list {}", e);
            return new LinkedList<>();
        }

        return DevCollectData.toDevCollectDataList(devCollectResultEntities, neInfoList);
    }

    /**
     * removeAll drops every occurrence of an already stored id, leaving only ids that have no
     * record yet.
     */
    private List<String> getNewIdList(List<String> allResIdList) {
        List<KpiTrainDevCollectResultEntity> oldEntities = kpiTrainDevCollectResultDao.getByDeviceIdList(allResIdList);
        List<String> oldIdList = oldEntities.stream().map(KpiTrainDevCollectResultEntity::getDeviceId)
                .collect(Collectors.toList());
        List<String> newIdList = new LinkedList<>(allResIdList);
        newIdList.removeAll(oldIdList);
        return newIdList;
    }

    /**
     * New devices are inserted with an empty instance id, both times set to the default, and
     * status COLLECTING. When no id is new, nothing is inserted.
     */
    private void initDefaultTimeForNewDev(List<String> devResIdList, long defaultStartCollectTimeMilli) {
        List<String> newIdList = getNewIdList(devResIdList);
        if (CollectionUtil.isEmpty(newIdList)) {
            return;
        }

        kpiTrainDevCollectResultDao.insert(getNewIdList(devResIdList), "", defaultStartCollectTimeMilli,
                defaultStartCollectTimeMilli, KpiTrainDevStatus.COLLECTING.getVal());
    }

    /**
     * The wait is reached once the elapsed time since data start is at least the configured
     * calculate frequency. Example: with frequency F and start 1,000, the device qualifies at
     * 1,000 + F, but not one millisecond earlier.
     */
    private boolean collectTimeReached(KpiTrainDevCollectResultEntity entity, long currentTimeMilli) {
        return currentTimeMilli - entity.getDataStartTime() >= KpiTrainGlobalConf.getCalculateFrequencyMillis();
    }

    private static List<String> toDeviceIdList(List<KpiTrainDevCollectResultEntity> entities) {
        return entities.stream().map(KpiTrainDevCollectResultEntity::getDeviceId).collect(Collectors.toList());
    }

    /**
     * The plan's start time stands in as the current time. Waiting devices that have served a full
     * frequency interval restart collecting from that same instant.
     */
    private void syncWaitTimeReachedDev(long initialStartCollectTimeMilli) {
        List<KpiTrainDevCollectResultEntity> waitDevList = kpiTrainDevCollectResultDao
                .getByStatus(KpiTrainDevStatus.WAITING_NEXT_CIRCLE.getVal());
        List<KpiTrainDevCollectResultEntity> waitTimeReachedDevList = waitDevList.stream()
                .filter(entity -> collectTimeReached(entity, initialStartCollectTimeMilli))
                .collect(Collectors.toList());

        resetCollectResult(toDeviceIdList(waitTimeReachedDevList), initialStartCollectTimeMilli);
    }

    /**
     * 在生成新计划之前的准备工作：
     * 1. 同步新增或已删除的设备
     * 2. 等待下一轮的设备如果等待时间已到，则把设备状态改为collecting，以及把收集开始时间和收集结束时间设置为最新
     * 3. 以collecting状态的设备Id列表
     *
     * @return 包含collecting状态的设备Id列表
     */
    List<String> prepareDevForNewPlan(long initialStartCollectTimeMilli) {
        // The order matters. Deleted records are removed before new ones are inserted and before
        // COLLECTING records are read. So the returned ids exclude deleted devices and include
        // both just-inserted devices and waiting devices just reset.
        List<String> devResIdList = syncEnableDevices();
        initDefaultTimeForNewDev(devResIdList, initialStartCollectTimeMilli);
        syncWaitTimeReachedDev(initialStartCollectTimeMilli);

        List<KpiTrainDevCollectResultEntity> entityList = kpiTrainDevCollectResultDao
                .getByStatus(KpiTrainDevStatus.COLLECTING.getVal());
        return toDeviceIdList(entityList);
    }

    /**
     * Orders records by data end time descending, breaking ties by start time ascending. Example:
     * (start 10, end 50), (start 5, end 50), (start 1, end 40) sort as (5, 50), (10, 50), (1, 40).
     */
    private static class DevCollectResultComparator implements Comparator<KpiTrainDevCollectResultEntity>, Serializable {
        private static final long serialVersionUID = 1192345922789947236L;

        @Override
        public int compare(KpiTrainDevCollectResultEntity entity1, KpiTrainDevCollectResultEntity entity2) {
            // 由近及远
            int cmp = -1 * Long.compare(entity1.getDataEndTime(), entity2.getDataEndTime());
            if (cmp == 0) {
                // 由远及近
                cmp = Long.compare(entity1.getDataStartTime(), entity2.getDataStartTime());
            }
            return cmp;
        }
    }

    /**
     * 将设备列表按照收集结果由新到旧（按收集区间的结束时间倒序排列）进行排序，
     * 数据收集失败的设备的会放到最后
     *
     * @param devIdList 设备列表
     * @return 排序后的设备列表
     */
    List<String> sortCollectDevices(List<String> devIdList) {
        // The DAO's list is modified in place by removeAll, sort and addAll, so it must be
        // mutable. Ids with no stored record do not appear in the result.
        List<KpiTrainDevCollectResultEntity> entityList = kpiTrainDevCollectResultDao.getByDeviceIdList(devIdList);
        List<KpiTrainDevCollectResultEntity> emptyEntityList = entityList.stream()
                .filter(KpiTrainDevCollectResultEntity::isCollectEmpty).collect(Collectors.toList());
        entityList.removeAll(emptyEntityList);

        entityList.sort(new DevCollectResultComparator());
        // Records whose collection is empty are appended after the sorted ones, in the order the
        // DAO returned them, without being sorted themselves.
        entityList.addAll(emptyEntityList);

        return toDeviceIdList(entityList);
    }
}
