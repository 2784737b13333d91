/*
 * Names the datasource that InvAbstractDao uses for both mappers and raw connections.
 */
package com.huawei.nce.analyzer.inventory.query.dao;

public class DBConstant {
    public static final String DB_DOMAIN_INV = "trafficinvcollectordb";
}
