/*
 * Vendor names for collection. Only one constant is defined, so values() returns a single element.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

/**
 * Vendor
 *
 */
public enum EnumVendor {
    HUAWEI
}
