/*
 * Shared name constants; DB_NAME picks the database for the DAO mapper lookups.
 */
package com.huawei.cloudsop.anlyidn5gservice.dao;

public class DBConstant {

    public static final String REDIS_NAME = "anlyidn5gservicerdb";

    public static final String DB_NAME = "anlyidn5gservicedb";

    public static final String SERVICE_INFO = "serviceinfo";
}
