/*
 * Holds string keys for the IPRAN queue resource and eight discard-rate indicators, "10041"
 * through "10048", one per queue class. P_INTERFACE_ID is the "1009" key that IpranInterfaceQuery
 * reads from queue-discard rows.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.ljmodel.ipran;

public final class XqosIfQueue {

    private XqosIfQueue() {
    }

    public static final String RES_ID = "2101";

    /**
     * This has the same value as IpInterface.P_UUID.
     */
    public static final String P_UUID = "1004";

    public static final String P_INTERFACE_ID = "1009";

    public static final String I_RATE_OF_DISCARDED_BE_QUEUE_PACKETS = "10041";

    public static final String I_RATE_OF_DISCARDED_AF1_QUEUE_PACKETS = "10042";

    public static final String I_RATE_OF_DISCARDED_AF2_QUEUE_PACKETS = "10043";

    public static final String I_RATE_OF_DISCARDED_AF3_QUEUE_PACKETS = "10044";

    public static final String I_RATE_OF_DISCARDED_AF4_QUEUE_PACKETS = "10045";

    public static final String I_RATE_OF_DISCARDED_EF_QUEUE_PACKETS = "10046";

    public static final String I_RATE_OF_DISCARDED_CS6_QUEUE_PACKETS = "10047";

    public static final String I_RATE_OF_DISCARDED_CS7_QUEUE_PACKETS = "10048";
}
