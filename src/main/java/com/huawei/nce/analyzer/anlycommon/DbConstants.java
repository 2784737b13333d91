/*
 * Holds fixed names used across this code: DB_NAME is the database ServiceCommonDao falls back to,
 * and SOLUTION goes into NewModelInvUtil's inventory requests.
 */
package com.huawei.nce.analyzer.anlycommon;

/**
 * 数据库常量定义,数据库表名及数据库名等
 */
public final class DbConstants {
    public static final String REDIS_NAME = "anlyissueservicerdb";
    public static final String DB_NAME = "anlyissueservicedb";
    public static final String DB_NAME_INV = "trafficinvcollectordb";
    public static final String SOLUTION = "MobileCarrier";
    public static final String SERVICE_INFO = "serviceinfo";
    private DbConstants() {
    }
}
