package com.huawei.nce.collector.common.model.request;

/**
 * 定制采集与通用采集枚举
 */
public enum CollectRequestTypeEnum {
    /**
     * 通用采集推送
     */
    PUSH_COMMON,

    /**
     * 通用采集抓取
     */
    PULL_COMMON,

    /**
     * 定制采集
     */
    PUSH_PIPELINE
}
