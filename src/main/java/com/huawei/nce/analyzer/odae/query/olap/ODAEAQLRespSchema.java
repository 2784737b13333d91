package com.huawei.nce.analyzer.odae.query.olap;

/**
 * AQL rest client response schema: one column of the returned rows
 *
 */
class ODAEAQLRespSchema {
    private String columnName;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
