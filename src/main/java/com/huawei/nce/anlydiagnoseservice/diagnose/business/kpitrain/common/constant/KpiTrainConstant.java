/*
 * Shared constants for the KPI training module: its module name and several retention periods, all
 * held in milliseconds.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.constant;

import java.util.concurrent.TimeUnit;

/**
 * 定义一些宏定义
 *
 */
public interface KpiTrainConstant {
    String MODULE_NAME = "KpiTrain";
    /**
     * 21 days is 1,814,400,000 ms.
     */
    long KPI_HISTORY_RETENTION_TIME_MILLI = TimeUnit.DAYS.toMillis(21);
    long JSON_TASK_RETENTION_TIME_MILLI = TimeUnit.HOURS.toMillis(1);
    long TBL_TASK_RESULT_RETENTION_TIME_MILLI = TimeUnit.HOURS.toMillis(1);
    /**
     * Also in milliseconds despite the name: 14 days is 1,209,600,000 ms.
     */
    long KPI_ALGORITHM_RESULT_RETENTION_TIME = TimeUnit.DAYS.toMillis(14);
    long DRUID_PREPROCESS_RESULT_RETENTION_TIME_MILLI = TimeUnit.HOURS.toMillis(1);
}
