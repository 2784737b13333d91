/*
 * Device vendors known to the collector; HUAWEI is the only constant.
 */
package com.huawei.nce.collector.common.model;

public enum EnumVendor {
    HUAWEI
}
