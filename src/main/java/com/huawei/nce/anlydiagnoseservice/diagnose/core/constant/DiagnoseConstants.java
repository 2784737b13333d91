package com.huawei.nce.anlydiagnoseservice.diagnose.core.constant;

/**
 * 
 * 定位服务相关常量
 *
 */
public interface DiagnoseConstants {
    /**
     * DEFAULT_CAPACITY
     */
    int MAP_DEFAULT_CAPACITY = 16;

    /**
     * LIST_DEFAULT_CAPACITY
     */
    int LIST_DEFAULT_CAPACITY = 10;

    /**
     * IPRAN_DOMIAN_TYPE
     */
    String IPRAN_DOMIAN_TYPE = "IP";

    /**
     * PTN_DOMAIN_TYPE
     */
    String PTN_DOMAIN_TYPE = "PTN";

    /**
     * DEFAULT_DOMAIN_TYPE
     */
    String DEFAULT_DOMAIN_TYPE = "DEFAULT";

    /**
     * LOCAL_DOMAIN
     */
    String LOCAL_DOMAIN = "LOCAL";

    /**
     * DEFAULT_EXPIRE_INTERVAL_LONG
     */
    long DEFAULT_EXPIRE_INTERVAL_LONG = 7;

    /**
     * MILLISECONDS_PER_DAY
     */
    long MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000;

    /**
     * DEFAULT_IFIT_INTERVAL_LONG
     */
    long DEFAULT_IFIT_INTERVAL_LONG = 5;

    /**
     * 每分钟转换为毫秒
     */
    long MILLISECONDS_PER_MIN = 60 * 1000;

    /**
     * HYPHEN
     */
    String HYPHEN = "-";

    /**
     * ALARM_EVENT_TYPE
     */
    String ALARM_EVENT_TYPE = "alarm";

    /**
     * NOTIFICATION_EVENT_TYPE
     */
    String NOTIFICATION_EVENT_TYPE = "notification";

    /**
     * KPI_EVENT_TYPE
     */
    String KPI_EVENT_TYPE = "kpi";

    /**
     * 定位任务类型(自动纠错)
     */
    String DIAGNOSE_TYPE_CONFIG_CORRECT = "config_correct";

    /**
     * 默认自动纠错定位任务周期(分钟)
     */
    long DEFAULT_CONFIG_CORRECT_TASK_PERIOD = 1 * 60;

    /**
     * 自动纠错定位任务执行周期(毫秒)
     */
    long AUTO_CONFIG_CORRECT_TASK_EXECUTE_PERIOD = MILLISECONDS_PER_DAY;
}
