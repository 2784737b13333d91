package com.huawei.nce.tools.networkdataingestionservice.common.util;

/**
 * Description:IVN resource constants
 *
 */
public final class IvnResConstant {
    /**
     * COLLECT_SUCCESS_STATUS
     */
    public static final String COLLECT_SUCCESS_STATUS = "SUCCESS";

    /**
     * COLLECT_FAILED_STATUS
     */
    public static final String COLLECT_FAILED_STATUS = "FAILED";

    /**
     * COLLECT_FAILED_MSG
     */
    public static final String COLLECT_FAILED_MSG = "NOT GET RESULT FROM PMS!";

    /**
     * COLLECT_IVN_RES_SUCCESS
     */
    public static final int COLLECT_IVN_RES_SUCCESS = 200;

    /**
     * resId
     */
    public static final String RES_ID = "resId";

    /**
     * FIXED_NETWORK_ELEMENT
     */
    public static final String FIXED_NETWORK_ELEMENT = "FixedNetworkElement";

    /**
     * constructor
     */
    private IvnResConstant() {
    }
}
