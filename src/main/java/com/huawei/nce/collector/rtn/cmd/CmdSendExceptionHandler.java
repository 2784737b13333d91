/*
 * Maps connector error codes to collection outcomes and message keys. checkCollectionErrorCode
 * returns false for the collecting, plain failure and echo or frame timeout codes and true for
 * every other code. getUniErrorCodeMsg appends the code value to a fixed i18n key prefix. The
 * string constants carry numeric error codes as text.
 */
package com.huawei.nce.collector.rtn.cmd;

import com.huawei.nce.collector.rtn.enumeration.EnumConnectorErrorCode;

/**
 * CmdSendExceptionHandler.
 *
 */
public final class CmdSendExceptionHandler {
    public static final String ERROR_CODE_FAIL = "102";

    public static final String ERROR_CODE_CONNECT_FAIL = "103";

    public static final String ERROR_CODE_CONNECT_PARAM_EMPTY = "104";

    public static final String ERROR_CODE_UOP_ERROR = "105";

    public static final String ERROR_CODE_SSL_HANDSHAKE_ERROR = "106";

    public static final String ERROR_CODE_RECEIVE_ECHO_TIMEOUT = "107";

    public static final String ERROR_CODE_UNKNOWN = "999";

    private CmdSendExceptionHandler() {
    }

    /**
     * check CollectionErrorCode.
     * @param enumConnectorErrorCode  errorCode
     * @return boolean
     */
    public static boolean checkCollectionErrorCode(EnumConnectorErrorCode enumConnectorErrorCode) {
        // A null argument makes the switch throw NullPointerException.
        switch (enumConnectorErrorCode) {
            case COLLECTING:
            case FAIL:
            case RECEIVE_ECHO_TIMEOUT:
            case FIRST_FRAME_TIMEOUT:
            case INTER_FRAME_TIMEOUT:
            case RECEIVE_ASYNC_ECHO_TIMEOUT:
                return false;
            default:
                return true;
        }
    }

    /**
     * getUniErrorCodeMsg.
     *
     * @param enumConnectorErrorCode enumConnectorErrorCode
     * @return String
     */
    public static String getUniErrorCodeMsg(EnumConnectorErrorCode enumConnectorErrorCode) {
        // The suffix comes from getCode, so the key follows the enum's code value rather than its
        // constant name.
        return "RTN_I18N_NE_COMMUNICATION_ERROR_" + enumConnectorErrorCode.getCode();
    }
}
