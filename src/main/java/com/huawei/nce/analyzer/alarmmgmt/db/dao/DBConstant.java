/*
 * Holds the database name that ThresholdAbstractDao passes when it looks up mappers.
 */
package com.huawei.nce.analyzer.alarmmgmt.db.dao;

public class DBConstant {
    /**
     * 数据库名称
     */
    public static final String DB_ALARM_THRESHOLD = "trafficinvcollectordb";
}
