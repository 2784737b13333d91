/*
 * Node kinds in a collect template: group nodes and three collection modes.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template;

/**
 * 采集模板项类型：分组、一次性采集、周期采集、预检查
 */
public enum TemplateItemTypeEnum {
    GROUP,
    ONCE,
    PERIOD,
    PRECHECK
}
