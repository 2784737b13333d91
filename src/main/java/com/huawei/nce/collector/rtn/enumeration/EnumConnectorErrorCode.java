/*
 * Lists connector result codes with their numeric values and resolves either a name or a numeric
 * string back to a constant.
 */
package com.huawei.nce.collector.rtn.enumeration;

import org.apache.commons.lang3.StringUtils;

/**
 * 错误码枚举
 *
 */
public enum EnumConnectorErrorCode {
    SUCCEED(100),
    COLLECTING(101),
    FAIL(102),
    CONNECT_FAIL(103),
    CONNECT_PARAM_EMPTY(104),
    USERNAME_OR_PWD_ERROR(105),
    SSL_HANDSHAKE_ERROR(106),
    RECEIVE_ECHO_TIMEOUT(107),
    CONNECTION_NOT_EXIST(108),
    FIRST_FRAME_TIMEOUT(109),
    INTER_FRAME_TIMEOUT(110),
    RECEIVE_ASYNC_ECHO_TIMEOUT(111),
    UNKNOWN(999);

    private final int code;

    EnumConnectorErrorCode(int code) {
        this.code = code;
    }

    /**
     * 取错误枚举
     *
     * @param errorCode 错误值
     * @return 错误枚举
     */
    public static EnumConnectorErrorCode valueOfErrorCode(String errorCode) {
        // Checks constants in declaration order against both name and code, ignoring case; "109"
        // or "first_frame_timeout" gives FIRST_FRAME_TIMEOUT.
        for (EnumConnectorErrorCode enumItem : EnumConnectorErrorCode.values()) {
            if (StringUtils.equalsIgnoreCase(errorCode, enumItem.name())
                || StringUtils.equalsIgnoreCase(errorCode, String.valueOf(enumItem.code))) {
                return enumItem;
            }
        }

        // Null or unmatched input, such as "512", falls through to UNKNOWN instead of throwing.
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
