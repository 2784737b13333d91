/*
 * Carries the parameters for one aging-cleanup pass over inventory data as a plain mutable bean
 * with no validation.
 */
package com.huawei.nce.analyzer.inv.invlifecycle;

/**
 * 库存老化清理参数：表名、清理条件和一次清理的条数
 */
public class InventoryCleanMo {
    private String tableName;
    private String condition;
    /**
     * An int field, so it reads 0 until setCleanNum is called.
     */
    private int cleanNum;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getCleanNum() {
        return cleanNum;
    }

    public void setCleanNum(int cleanNum) {
        this.cleanNum = cleanNum;
    }
}
