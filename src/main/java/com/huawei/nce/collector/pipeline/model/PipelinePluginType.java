package com.huawei.nce.collector.pipeline.model;

/**
 * 插件类型
 *
 */
public enum PipelinePluginType {
    /**
     * 输入类型
     */
    INPUT,

    /**
     * 解析类型
     */
    PARSER,

    /**
     * 过滤类型
     */
    FILTER,

    /**
     * 输出类型
     */
    OUTPUT,

    /**
     * 订阅类型
     */
    SUBSCRIPTION,

    /**
     * 接收类型
     */
    RECEIVER
}
