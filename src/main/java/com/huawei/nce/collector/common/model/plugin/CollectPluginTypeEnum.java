/*
 * Lists the three stage types a collection plugin can have.
 */
package com.huawei.nce.collector.common.model.plugin;

/**
 * 数据采集插件分类
 */
public enum CollectPluginTypeEnum {
    INPUT,
    PARSER,
    OUTPUT
}
