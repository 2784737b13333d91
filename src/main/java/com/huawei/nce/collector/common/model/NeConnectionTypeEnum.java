/*
 * Two kinds of device connection: SSL or COMMON.
 */
package com.huawei.nce.collector.common.model;

public enum NeConnectionTypeEnum {
    /**
     * SSL
     */
    SSL,
    /**
     * COMMON
     */
    COMMON
}
