/*
 * Maps connector error states to numeric codes, 100 to 116 plus 999, and resolves a code back to
 * its constant.
 */
package com.huawei.nce.collector.common.connector.model;

public enum EnumConnectorErrorCode {
    /**
     * 成功
     */
    SUCCEED(100),
    /**
     * 采集中
     */
    COLLECTING(101),
    /**
     * 失败
     */
    FAIL(102),
    /**
     * 建链失败（建链参数正确，网元连不上）
     */
    CONNECT_FAIL(103),
    /**
     * 建链参数为空
     */
    CONNECT_PARAM_EMPTY(104),
    /**
     * 用户名或密码错误
     */
    USERNAME_OR_PWD_ERROR(105),
    /**
     * SSL握手失败
     */
    SSL_HANDSHAKE_ERROR(106),
    /**
     * 接收回显超时
     */
    RECEIVE_ECHO_TIMEOUT(107),
    /**
     * http请求携带connectionId，但缓存里没有
     */
    CONNECTION_NOT_EXIST(108),
    /**
     * 采第一帧数据的超时
     */
    FIRST_FRAME_TIMEOUT(109),
    /**
     * 采帧间数据的超时
     */
    INTER_FRAME_TIMEOUT(110),

    /**
     * 接收字符echo 超時
     */
    RECEIVE_ASYNC_ECHO_TIMEOUT(111),

    /**
     * 该帐号已被禁用 Account Disabled
     */
    NSERR_SM_ACCOUNTS_DISABLED(112),

    /**
     * 指纹校验失败
     */
    FINGERPRINT_VERIFY_FAIL(113),

    /**
     * 超过最大连接数
     */
    LOGIN_UPPER_LIMIT(114),

    /**
     * 网元不可达
     */
    NE_UNREACHABLE(115),

    /**
     * 首次登陆需要修改密码
     */
    CHANGE_PASSWORD_UPON_FIRST_LOGIN(116),

    /**
     * 其他未知异常
     */
    UNKNOWN(999);

    /**
     * Fixed per constant and used by fromCode for the reverse lookup.
     */
    private final int code;

    /**
     * Scans all constants in order; codes are distinct, so the first match is the only one. Any
     * unmatched code, e.g. 117 or -1, falls back to UNKNOWN.
     */
    public static EnumConnectorErrorCode fromCode(int code) {
        for (EnumConnectorErrorCode errorCode : EnumConnectorErrorCode.values()) {
            if (errorCode.getCode() == code) {
                return errorCode;
            }
        }
        return UNKNOWN;
    }

    EnumConnectorErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
