package com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice;

/**
 * 功能说明: 周期性任务相关处理
 *
 */
public interface ScheduledCollectTaskService {
    /**
     * 启动周期采集
     */
    void startScheduledCollect();
}
