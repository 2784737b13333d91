package com.huawei.nce.common.database.init.staticdata.bcp;

/**
 * One table's unique key entry. keyList holds the raw keylist attribute text, unparsed, and there
 * are no setters.
 */
public final class TableKey {
    /**
     * 数据库名称
     */
    private String dbName;
    /**
     * 表名称
     */
    private String tableName;
    /**
     * 唯一key list
     */
    private String keyList;

    /**
     * 表唯一键构造函数
     *
     * @param dbName    数据库名称
     * @param tableName 表名称
     * @param keyList   表唯一key list
     */
    public TableKey(String dbName, String tableName, String keyList) {
        this.dbName = dbName;
        this.tableName = tableName;
        this.keyList = keyList;
    }

    public String getDbName() {
        return dbName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getKeyList() {
        return keyList;
    }
}
