/*
 * Lists four container kinds: config, property, metric and command.
 */
package com.huawei.nce.analyzer.common.model.constant;

/**
 * 容器类型
 *
 */
public enum EnumContainerType {
    CONFIG,
    PROPERTY,
    METRIC,
    COMMAND;
}
