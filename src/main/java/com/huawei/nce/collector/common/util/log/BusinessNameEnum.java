/*
 * Names the business areas that log records can be tagged with, from legacy pass-through and
 * version mapping to the source, filter and sink components.
 */
package com.huawei.nce.collector.common.util.log;

public enum BusinessNameEnum {
    LEGACY_THROUGH,

    /**
     * 网络元件版本适配
     */
    VERSION_MAPPING,

    /**
     * 实例分发
     */
    INSTANCE_DISTRIBUTION,

    /**
     * 任务管理
     */
    TASK_MANAGER,

    /**
     * DeviceConfig
     */
    DEVICE_CONFIG,

    /**
     * source组件
     */
    SOURCE,
    /**
     * filter组件，过滤工具
     */
    FILTER,

    /**
     * sink组件，插入工具
     */
    SINK

}
