/*
 * Lists connector result codes, each tied to a fixed int. Codes run from 100 to 108 in declaration
 * order, and UNKNOWN stands apart at 999.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.connector;

/**
 * EnumConnectorErrorCode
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
    RECEIVE_ECHO_TIMEOUT(107), // 读取超时
    CONNECTION_NOT_EXIST(108),
    UNKNOWN(999);

    private final int code;

    private EnumConnectorErrorCode(int code){
        this.code = code;
    }

    /**
     * Returns the stored int rather than the ordinal: SUCCEED gives 100, although its ordinal is
     * 0.
     */
    public int getCode(){
        return code;
    }
}
