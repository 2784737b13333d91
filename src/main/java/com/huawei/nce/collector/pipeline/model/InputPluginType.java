package com.huawei.nce.collector.pipeline.model;

/**
 * 输入插件类型
 *
 */
public enum InputPluginType {
    /**
     * 拉取类型
     */
    PULL,

    /**
     * 推送类型
     */
    PUSH
}
