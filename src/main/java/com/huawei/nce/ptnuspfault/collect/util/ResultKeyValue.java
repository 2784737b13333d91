package com.huawei.nce.ptnuspfault.collect.util;

/**
 * The result key info
 */
public final class ResultKeyValue {
    /**
     * board key value
     */
    public static final String BOARD_KEY_PYYBD = "m_phybd";

    /**
     * board key value
     */
    public static final String BOARD_KEY_BD = "m_Bd";

    /**
     * interface board key value
     */
    public static final String BOARD_KEY_ETH_BD = "m_EthBd";

    /**
     * board result key value
     */
    public static final String RESULT_KEY_BID = "BID";

    /**
     * board type result key value
     */
    public static final String RESULT_KEY_BD_TYPE = "BD-TYPE";

    /**
     * active state result key value
     */
    public static final String RESULT_KEY_ACTIVE_STATE = "ACTIVE-STATE";

    /**
     * vrf id key string
     */
    public static final String RESULT_KEY_VRF_ID = "VRF-ID";

    /**
     * The result response
     */
    public static final String RESULT_END_FLAG = "Total records :";

    /**
     * The ver key
     */
    public static final String RESULT_KEY_VER = "VER";

    /**
     * The tunnel index key
     */
    public static final String TUNNEL_INDEX = "TUNNEL-INDEX";

    /**
     * The enable key
     */
    public static final String ENABLE = "ENABLE";

    /**
     * The index key
     */
    public static final String INDEX = "INDEX";

    /**
     * The CIR key
     */
    public static final String CIR = "CIR";

    /**
     * The PIR key
     */
    public static final String PIR = "PIR";

    /**
     * The CBS key
     */
    public static final String CBS = "CBS";

    /**
     * The PBS key
     */
    public static final String PBS = "PBS";

    /**
    * xcindex key value
    */
    public static final String XCINDEX = "XcIndex";

    /**
     * Names ending in KEY, plus the column names, are looked up exactly in the map returned by
     * CommandResultParser.parse, so case and hyphens must match the reply. The m_ values instead
     * name the entries of the map built by NeBaseInfoUtil.getBoardInfo.
     */
    private ResultKeyValue() {
    }
}
