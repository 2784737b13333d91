/*
 * Sort direction for ORDER BY. fromString gives DESC only for a case-insensitive "desc"; any other
 * text, including null, gives ASC.
 */
package com.huawei.nce.anlymodellib.support.query;

/**
 * ORDER BY 排序类型
 *
  */
public enum EnumOrderType {
    ASC, DESC;
    public static EnumOrderType fromString(String orderBy) {
        if (EnumOrderType.DESC.toString().equalsIgnoreCase(orderBy)) {
            return EnumOrderType.DESC;
        }
        return EnumOrderType.ASC;
    }
}
