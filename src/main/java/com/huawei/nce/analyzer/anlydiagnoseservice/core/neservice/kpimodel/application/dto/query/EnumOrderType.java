/*
 * Gives the sort direction used by Order.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query;

/**
 * 排序类型枚举，表示不同的排序方法。
 *
 */
public enum EnumOrderType {
    /** 升序 */
    ASC,
    /** 降序 */
    DESC;

    /**
     * Matching ignores case, so "desc" gives DESC; any other text, null included, gives ASC.
     */
    public static EnumOrderType fromString(String value) {
        return DESC.toString().equalsIgnoreCase(value) ? DESC : ASC;
    }
}
