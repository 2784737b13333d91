/*
 * Pairs a column name with the name used to select it; both are plain fields that are set and read
 * without checks.
 */
package com.huawei.nce.analyzer.inv.model;

public class PropertyQueryModel {
    private String columnName;
    private String selectName;
    
    public String getColumnName() {
        return columnName;
    }

    public String getSelectName() {
        return selectName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }
    
    
}
