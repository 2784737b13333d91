/*
 * Turns an IngestConnectionException into one of two outcomes. One is a StopCollectExceptiopn,
 * which ends collection. The other is a FailedCmdResponse that carries the exception's error code
 * and lets collection continue. In-progress, failure and the four timeout enum values count as
 * per-command failures. Every other enum value stops collection. It also builds an i18n message
 * key from an enum value's code.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cmd;

import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumConnectorErrorCode;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;

/**
 * 发送命令异常处理类
 *
 */
public final class CmdSendExceptionHandler {
    public static final String ERROR_CODE_COLLECTING = "101";

    public static final String ERROR_CODE_FAIL = "102";

    public static final String ERROR_CODE_CONNECT_FAIL = "103";

    public static final String ERROR_CODE_CONNECT_PARAM_EMPTY = "104";

    public static final String ERROR_CODE_UOP_ERROR = "105";

    public static final String ERROR_CODE_SSL_HANDSHAKE_ERROR = "106";

    public static final String ERROR_CODE_RECEIVE_ECHO_TIMEOUT = "107";

    public static final String ERROR_CODE_UNKNOWN = "999";


    private CmdSendExceptionHandler() {}

    /**
     * 异常处理
     *
     * @param exception 异常
     * @return FailedCmdResponse
     * @throws StopCollectExceptiopn 停止采集异常
     */
    public static ICmdResponse handleCollectException(IngestConnectionException exception) throws StopCollectExceptiopn {
        String errorCode = exception.getErrorCode();
        String errorMessage = exception.getMessage();
        // The message is passed on only in the stop exception. The returned response always
        // carries the fixed text "failed!" instead.
        EnumConnectorErrorCode enumConnectorErrorCode = EnumConnectorErrorCode.valueOfErrorCode(errorCode);
        if (checkCollectionErrorCode(enumConnectorErrorCode)) {
            throw new StopCollectExceptiopn(errorCode, errorMessage);
        }

        return new FailedCmdResponse(errorCode, "failed!");
    }

    /**
     * 检查错误码是否需要停止采集
     *
     * @param enumConnectorErrorCode enumConnectorErrorCode
     * @return 需要返回true，否则返回false
     */
    public static boolean checkCollectionErrorCode(EnumConnectorErrorCode enumConnectorErrorCode) {
        // A null argument makes the switch throw NullPointerException. Any enum value not listed
        // here falls to default and stops collection.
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

    public static String getUniErrorCodeMsg(EnumConnectorErrorCode enumConnectorErrorCode) {
        // Example: an enum value whose getCode returns "103" yields
        // "WDM_I18N_NE_COMMUNICATION_ERROR_103".
        return "WDM_I18N_NE_COMMUNICATION_ERROR_" + enumConnectorErrorCode.getCode();
    }
}
