/*
 * Column-name constants for the node table: region id and name, device type, vendor, and two
 * feature-support flags.
 */
package com.huawei.nce.analyzer.inventory.table;

/**
 * gauss表node字段
 */
public class GaussNode {
    public static final String REGION_ID = "regionId";

    public static final String DEVICE_TYPE = "deviceType";

    public static final String REGION_NAME = "regionName";

    public static final String VENDOR = "vendor";

    public static final String IS_SUPPORT_IPRAN_E_2_EIFIT = "isSupportIpranE2EIfit";

    public static final String IS_SUPPORT_IPRAN_TRACE_IFIT = "isSupportIpranTraceIfit";
}
