/*
 * Finds devices still waiting for calculation whose data start time is older than the KPI history
 * retention period, and sets them back to waiting-for-next-cycle. Callers invoke
 * checkAndResetOldDevIfTime repeatedly, and it scans the database at most once per ten-minute
 * window. The time of the last scan, held in this singleton bean, is the only state kept between
 * calls.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.calculate;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.KpiTrainDevStatus;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.constant.KpiTrainConstant;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.KpiTrainDevCollectResultDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainDevCollectResultEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 旧性能数据任务检测器（若设备采集成功、但超过数据保存期限，无需等待，直接忽略掉）
 */
@Component class OldDataDevChecker {
    private static final Logger LOGGER = LoggerFactory.getLogger(OldDataDevChecker.class);

    private static final long CHECK_OLD_DEV_INTERVAL_MILLI = TimeUnit.MINUTES.toMillis(10);

    @Autowired
    private KpiTrainDevCollectResultDao kpiTrainDevCollectResultDao;

    /**
     * Starts at 0, so the first call always scans, since the current time minus 0 far exceeds ten
     * minutes.
     */
    private long lastCheckOldDevTimeMilli;

    /**
     * 检查并隔一段时间重置旧性能数据任务状态
     */
    void checkAndResetOldDevIfTime() {
        long curTime = System.currentTimeMillis();
        // The comparison is strict: after a scan at time T, a call at exactly T+10 minutes skips,
        // while one at T+10 minutes and 1 ms scans.
        if (curTime - lastCheckOldDevTimeMilli > CHECK_OLD_DEV_INTERVAL_MILLI) {
            checkAndResetOldDataDev();
            // Set only after the scan returns, so a scan that throws leaves the old timestamp and
            // the next call tries again.
            lastCheckOldDevTimeMilli = curTime;
        }
    }

    /**
     * 检查等待计算中，但超期的设备，忽略掉
     */
    private void checkAndResetOldDataDev() {
        List<KpiTrainDevCollectResultEntity> waitingEntityList =
                kpiTrainDevCollectResultDao.getByStatus(KpiTrainDevStatus.WAITING_CALCULATION.getVal());
        // Read after the query so the age test uses a time no earlier than when the waiting rows
        // were fetched.
        long curTime = System.currentTimeMillis();
        // A device is kept when its data start time lies more than the retention period before
        // now; one exactly at the limit stays waiting.
        List<String> oldIdList = waitingEntityList.stream()
                .filter(entitiy -> curTime - entitiy.getDataStartTime()
                        > KpiTrainConstant.KPI_HISTORY_RETENTION_TIME_MILLI)
                .map(KpiTrainDevCollectResultEntity::getDeviceId).collect(Collectors.toList());
        if (!CollectionUtil.isEmpty(oldIdList)) {
            LOGGER.warn("ignore kpi train for old data devices {}", oldIdList);
        }
        // Runs whether or not anything matched; only the warning depends on the list being
        // non-empty.
        kpiTrainDevCollectResultDao.updateStatus(oldIdList, KpiTrainDevStatus.WAITING_NEXT_CIRCLE.getVal());
    }
}
