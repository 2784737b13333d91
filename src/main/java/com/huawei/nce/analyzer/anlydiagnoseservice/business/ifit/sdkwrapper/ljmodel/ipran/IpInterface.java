/*
 * Holds string keys for the IPRAN interface resource and its indicators. P_UUID has the same
 * value, "1004", that IpranInterfaceQuery reads from CRC results.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.ljmodel.ipran;

public final class IpInterface {

    private IpInterface() {
    }


    public static final String RES_ID = "2080";
    public static final String P_UUID = "1004";


    public static final String I_TRAFFIC_UTILIZATION_IN_AVERAGE = "10008";

    public static final String I_TRAFFIC_UTILIZATION_OUT_AVERAGE = "10006";


    public static final String I_CRC_PACKET_IN_SUM_PKT = "10058";


}
