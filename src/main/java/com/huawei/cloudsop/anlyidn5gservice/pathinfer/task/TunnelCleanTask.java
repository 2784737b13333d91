/*
 * Runs a daily cleanup that deletes tunnel data and start-monitor log rows older than a configured
 * number of days. init schedules the job for 05:00 of the current day and every 24 hours after.
 * Each run computes a cutoff time, cleans the tunnel tables with it, and then deletes monitor logs
 * older than the same cutoff.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.task;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.config.dao.mapper.StartMonitorLogMapper;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.DbProxyManager;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.PathInferenceThreadPool;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.TunnelSyncMgr;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.CalendarUtil;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.DynamicPropertyReader;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TunnelCleanTask {
    private static final Logger LOGGER = OssLogFactory.getLogger(TunnelCleanTask.class);

    /**
     * Hour of the day, on a 24-hour clock, at which the first run is targeted.
     */
    public static final int EXECUTE_TIME = 5;

    /**
     * Cutoff in epoch milliseconds. queryAndDelExpiredTunnelData writes it and
     * deleteExpiredMonitorLog reads it, so the tunnel cleanup must run first in each pass.
     */
    private Long expiredTime;

    /**
     * 86,400,000 ms, passed as the fixed delay between runs.
     */
    private static final int INTERVAL_ONEDAY = 24 * 3600 * 1000;

    public void init() {
        Calendar cal =Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);

        cal.set(year, month, day, EXECUTE_TIME, 0, 0);
        Date date = cal.getTime();

        // 计算从当前时间到设置时间点的延时
        long initDelay = CalendarUtil.calcDelayFromSpecifiedDate(date);

        // 延时任务
        PathInferenceThreadPool.getInstance().scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                LOGGER.warn("TunnelExpiredDataCleanTask clean up Expired TunnelData Begin");
                String threadName = Thread.currentThread().getName();
                Thread.currentThread().setName(threadName + "-tunnelCleanTask");
                try {
                    queryAndDelExpiredTunnelData();
                    LOGGER.warn("TunnelExpiredDataCleanTask clean up Expired TunnelData End");

                    deleteExpiredMonitorLog();
                    LOGGER.warn("StartMonitorLogCleanTask clean up Expired Monitor Log End");
                } catch (RuntimeException e) {
                    LOGGER.error("TunnelExpiredDataCleanTask clean up failed", e);
                }
            }
        }, initDelay, INTERVAL_ONEDAY, TimeUnit.MILLISECONDS);

    }

    private void queryAndDelExpiredTunnelData() {
        // 隧道数据默认保留时间
        DynamicPropertyReader dynamicPropertyReader = new DynamicPropertyReader();
        String tunnelDataSavedTime= dynamicPropertyReader.getTunnelDataSavedTime();
        LOGGER.warn("tunnelDataSavedTime in times.properties:{}",tunnelDataSavedTime);
        // Days are converted to seconds here and to milliseconds below. For example, 7 days gives
        // 604,800 s, so the cutoff is now minus 604,800,000 ms.
        long defaultLifescyle = Long.parseLong(tunnelDataSavedTime)* 24 * 60 * 60;
        expiredTime = System.currentTimeMillis() - defaultLifescyle * 1000;
        TunnelSyncMgr.getInstance().cleanTunnelTable(expiredTime);
    }

    private void deleteExpiredMonitorLog() {
        StartMonitorLogMapper mapper = DbProxyManager.getDbProxy().getMapper(StartMonitorLogMapper.class);
        mapper.deleteExpiredMonitorLog(expiredTime);
    }
}
