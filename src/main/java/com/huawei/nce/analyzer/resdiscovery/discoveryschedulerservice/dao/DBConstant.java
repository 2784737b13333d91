/*
 * Names the database that AbstractDao.getMapper passes to MapperManager, together with one other
 * shared name.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao;

public class DBConstant {

    public static final String DB_NAME      = "discoveryschedulerdb";

    public static final String SERVICE_INFO = "serviceinfo";
}
