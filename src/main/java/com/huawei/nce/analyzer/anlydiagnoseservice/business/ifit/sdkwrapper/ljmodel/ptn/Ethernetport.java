/*
 * String codes used by LjQueryUtil's PTN CRC query. RES_ID is the resource type, P_UUID is both
 * the filter key and the returned property, and the four I_ codes are the requested indicators.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.ljmodel.ptn;

/**
 * The type Ethernetport.
 */
public final class Ethernetport {
    /**
     * RES_ID
     */
    public static final String RES_ID = "5005";

    /**
     * P_UUID
     */
    public static final String P_UUID = "1004";

    /**
     * I_ETHERNETPORT_ETHFRG_AVERAGE_PKT
     */
    public static final String I_ETHERNETPORT_ETHFRG_AVERAGE_PKT = "10032";

    /**
     * I_ETHERNETPORT_ETHFCS_AVERAGE_FRAME
     */
    public static final String I_ETHERNETPORT_ETHFCS_AVERAGE_FRAME = "10033";

    /**
     * I_ETHERNETPORT_ETHJAB_AVERAGE_PKT
     */
    public static final String I_ETHERNETPORT_ETHJAB_AVERAGE_PKT = "10034";

    /**
     * I_ETHERNETPORT_ETHUNDER_AVERAGE_PKT
     */
    public static final String I_ETHERNETPORT_ETHUNDER_AVERAGE_PKT = "10035";


    /**
     * Private so the class is never instantiated; it only carries constants.
     */
    private Ethernetport() {
    }
}
