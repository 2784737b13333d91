/*
 * Holds the database name that DaoHelper passes on every mapper lookup.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

public final class DBConstant {

    /**
     * 数据库名称
     */
    public static final String DB_NAME = "networkdataingestiondb";

    private DBConstant() {
    }
}
