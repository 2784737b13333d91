/*
 * Column-name constants for the interface configuration table. Several pairs hold the same string:
 * COLUMN_NAME_NODE_ID and NODE_ID are both "nodeId", and COLUMN_NAME_IP_ADDRESS and IP_ADDRESS are
 * both "ipAddress".
 */
package com.huawei.nce.analyzer.inventory.table;

/**
 * gauss表if_cfg字段
 */
public class GaussIfc {
    public static final String REGION_ID = "regionId";

    public static final String REGION_NAME = "regionName";

    public static final String COLUMN_NAME_NODE_ID = "nodeId";

    public static final String COLUMN_NAME_IP_ADDRESS = "ipAddress";

    public static final String MANAGEMENTIP = "managementIp";

    public static final String NODE_ID = "nodeId";

    public static final String IP_ADDRESS = "ipAddress";

    public static final String IF_INDEX = "ifIndex";
}
