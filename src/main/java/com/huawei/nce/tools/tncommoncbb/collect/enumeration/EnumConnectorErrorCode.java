/*
 * Lists the connector result codes, from 100 for success upward, with 999 for an unknown error and
 * 35535 for anything outside the defined set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

import org.apache.commons.lang3.StringUtils;

/**
 * 黑匣子连接器错误码枚举
 *
 */
public enum EnumConnectorErrorCode {
    /**
     * 成功，采集完成状态
     */
    SUCCEED(100),

    /**
     * 采集中
     */
    COLLECTING(101),

    /**
     * 失败，采集失败状态
     */
    FAIL(102),

    /**
     * 未建链
     */
    CONNECT_FAIL(103),

    /**
     * 建链参数为空
     */
    CONNECT_PARAM_EMPTY(104),

    /**
     * 链接错误，用户名密码错误
     */
    USERNAME_OR_PWD_ERROR(105),

    /**
     * ssl认证错误
     */
    SSL_HANDSHAKE_ERROR(106),

    /**
     * 回显数据超时
     */
    RECEIVE_ECHO_TIMEOUT(107),

    /**
     * 连接不存在
     */
    CONNECTION_NOT_EXIST(108),

    /**
     * 首帧超时
     */
    FIRST_FRAME_TIMEOUT(109),

    /**
     * 帧间超时
     */
    INTER_FRAME_TIMEOUT(110),

    /**
     * 异步回显超时
     */
    RECEIVE_ASYNC_ECHO_TIMEOUT(111),

    /**
     * 用户的账户被锁定
     */
    NSERR_SM_ACCOUNTS_DISABLED(112),

    /**
     * 未知错误
     */
    UNKNOWN(999),

    /**
     * 超出此范围的，未定义
     */
    UNDEFINED(35535);

    /**
     * Exposed through getCode. valueOfErrorCode compares the decimal text of this code, not the
     * number itself.
     */
    private final int code;

    EnumConnectorErrorCode(int code) {
        this.code = code;
    }

    /**
     * 根据错误码获取错误信息
     *
     * @param errorCode 错误码String类型
     * @return 错误码枚举值
     */
    public static EnumConnectorErrorCode valueOfErrorCode(String errorCode) {
        // Accepts either the constant name or the decimal code as text, compared ignoring case, so
        // "fail" and "102" both give FAIL. Null or unmatched text, such as "113", returns
        // UNDEFINED, which "35535" also selects directly.
        for (EnumConnectorErrorCode enumItem : EnumConnectorErrorCode.values()) {
            if (StringUtils.equalsIgnoreCase(errorCode, enumItem.name()) || StringUtils.equalsIgnoreCase(errorCode, String
                    .valueOf(enumItem.code))) {
                return enumItem;
            }
        }
        return UNDEFINED;
    }

    public int getCode() {
        return code;
    }
}
