/*
 * String codes for the PTN queue-drop query in LjQueryUtil. RES_ID is the resource type, P_PORT_ID
 * is the filter key, I_QOS_PRI_DROP_PPS is the only indicator, and P_PORT_ID and P_QUEUE are the
 * properties.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.ljmodel.ptn;

/**
 * The type QosPri.
 */
public final class QosPri {
    /**
     * RES_ID
     */
    public static final String RES_ID = "5022";
    /**
     * P_PORT_ID
     */
    public static final String P_PORT_ID = "1007";

    /**
     * P_UUID
     */
    public static final String P_UUID = "1004";

    /**
     * P_QUEUE
     */
    public static final String P_QUEUE = "1008";

    /**
     * I_QOS_PRI_DROPPKTS
     */
    public static final String I_QOS_PRI_DROPPKTS = "10001";

    /**
     * I_QOS_PRI_DROPBYTES
     */
    public static final String I_QOS_PRI_DROPBYTES = "10002";

    /**
     * I_QOS_PRI_DROP_PPS
     */
    public static final String I_QOS_PRI_DROP_PPS = "10012";

    /**
     * Private constructor blocks instances; only the constants are meant to be read.
     */
    private QosPri() {
    }
}
