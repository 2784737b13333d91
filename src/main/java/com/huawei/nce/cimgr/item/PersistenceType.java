package com.huawei.nce.cimgr.item;

/**
 * 采集持久化类型<br>
 *
 */
public enum PersistenceType {

    /**
     * For the DB types the value equals the constant name.
     */
    DB_HIBERNATE("DB_HIBERNATE"), // 数据库

    DB_MYBATIS("DB_MYBATIS"), // 数据库

    /**
     * Used as the suffix after resultFileName in ScriptItem.getScriptItemKey, e.g. TXT turns "ver"
     * into "ver.txt".
     */
    TXT(".txt"), // 文本文件

    CSV(".csv"), // CSV文件

    JSON(".snmp"), // JSON文件

    XML(".xml"), // XML文件

    ZIP(".zip"), // 压缩文件

    /**
     * Adds no suffix, so the key is the bare resultFileName.
     */
    ORIGINAL(""); // 未持久化，返回原始数据

    private String value;

    PersistenceType(String type) {
        this.value = type;
    }

    public String getValue() {
        return value;
    }
}
