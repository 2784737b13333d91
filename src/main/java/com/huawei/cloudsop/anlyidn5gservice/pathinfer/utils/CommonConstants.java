package com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils;

public final class CommonConstants {

    /**
     * 最小长度
     */
    public static final int PARA_INDICATOR_STRING_MIN_LENGTH = 1;
    /**
     * 最大长度
     */
    public static final int PARA_INDICATOR_STRING_MAX_LENGTH = 64;

    /**
     * 最小长度
     */
    public static final int PARA_FLOW_ID_LIST_STRING_MIN_LENGTH = 0;
    /**
     * 最大长度
     */
    public static final int PARA_FLOW_ID_LIST_STRING_MAX_LENGTH = 255;

    /**
     * 最小长度
     */
    public static final int PARA_PORT_LIST_STRING_MIN_LENGTH = 0;
    /**
     * 最大长度
     */
    public static final int PARA_PORT_LIST_STRING_MAX_LENGTH = 255;

    /**
     * Requires at least one digit 0 to 9, so a sign, a space or an empty string fails when the
     * whole string is matched.
     */
    public static final String REGEX_ONLY_DIGITAL = "[0-9]+";

    /**
     * 参数校验异常
     */
    public static final int ERROR_CODE_PARA_CHECK_FAILD = 0x190;

    /**
     * 解决方案类型
     */
    public static final String IPRAN = "ipran";
    /**
     * Lower-case names compared against the solution type of the network.
     */
    public static final String PTN = "ptn";

    private CommonConstants() {
    }
}
