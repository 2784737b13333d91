package com.huawei.nce.collector.sftp.entity;

/**
 * Two ways of choosing KPI files: the latest N files, or files filtered by time.
 */
public enum KpiFilterModeEnum {
    /**
     * 最新的N个KPI文件
     */
    FILTER_MODE_LATEST_NUM,

    /**
     * 基于时间过滤KPI文件
     */
    FILTER_MODE_TIME;
}
