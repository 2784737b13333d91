/*
 * Sort direction; fromString yields DESC only for "desc" in any case, else ASC.
 */
package com.huawei.nce.analyzer.common.repository;

/**
 * 排序类型
 *
 */
public enum EnumOrderType {
    ASC,
    DESC;

    public static EnumOrderType fromString(String orderType) {
        return DESC.toString().equalsIgnoreCase(orderType) ? DESC : ASC;
    }
}
