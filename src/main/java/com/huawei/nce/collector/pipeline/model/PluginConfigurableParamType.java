package com.huawei.nce.collector.pipeline.model;

/**
 * 插件可配置参数类型
 *
 */
public enum PluginConfigurableParamType {
    /**
     * 字符串
     */
    STRING,

    /**
     * 整型
     */
    INTEGER,

    /**
     * 浮点型
     */
    DOUBLE,

    /**
     * 布尔类型
     */
    BOOLEAN,

    /**
     * 枚举类型
     */
    ENUM,

    /**
     * 表格类型
     */
    TABLE
}
