/*
 * Holds the Redis name, the database name and the name of the configuration section for database
 * import, as shared string constants. The private constructor prevents instances.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.dao;

/**
 * db连接配置
 *
 */
public final class DBConstant {
    /**
     * Redis数据库名称
     */
    public static final String REDIS_NAME = "anlydiagnoseservicerdb";

    /**
     * 数据库名称
     */
    public static final String DB_NAME = "anlydiagnoseservicedb";

    /**
     * 数据库导入配置段名称
     */
    public static final String SERVICE_INFO = "serviceinfo";

    private DBConstant() {

    }
}
