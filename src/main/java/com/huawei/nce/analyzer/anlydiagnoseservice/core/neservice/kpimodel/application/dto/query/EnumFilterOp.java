/*
 * Lists the logical joins between filter expressions; each constant carries a lowercase code, for
 * example "or" for OR.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query;

/**
 * 过滤条件之间的组合逻辑
 *
 */
public enum EnumFilterOp {
    /**
     * 且
     */
    AND("and"),
    /**
     * 或
     */
    OR("or"),
    /**
     * 仅一个过滤条件时，表示无；或者过滤条件为空的场景
     */
    NONE("none");

    private String filterOp;

    EnumFilterOp(String filterOp) {
        this.filterOp = filterOp;
    }

    public String getFilterOp() {
        return filterOp;
    }
}
