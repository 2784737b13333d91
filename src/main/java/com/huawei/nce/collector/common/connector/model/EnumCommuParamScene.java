/*
 * Scene values for ConnectorNeInfo, whose default is MANAGER.
 */
package com.huawei.nce.collector.common.connector.model;

public enum EnumCommuParamScene {
    COMMON,
    MANAGER,
    COMMON_MANAGER,
    SHARE
}
