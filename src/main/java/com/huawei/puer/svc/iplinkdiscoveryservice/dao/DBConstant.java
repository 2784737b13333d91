/*
 * Holds fixed string names, such as the database name AbstractDao uses to look up mappers.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.dao;

public class DBConstant {
    public static final String REDIS_NAME = "l2linkdiscoveryrdb";

    public static final String DB_NAME = "l2linkdiscoverydb";

    public static final String SERVICE_INFO = "serviceinfo";
}
