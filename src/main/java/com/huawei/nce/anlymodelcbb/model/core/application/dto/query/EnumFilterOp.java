/*
 * Lists how multiple filter expressions combine, each paired with a lower-case label.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto.query;

public enum EnumFilterOp {
    AND("and"),
    OR("or"),
    NONE("none");

    private String filterOp;

    EnumFilterOp(String filterOp) {
        this.filterOp = filterOp;
    }

    public String getFilterOp() {
        return filterOp;
    }
}
