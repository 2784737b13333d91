package com.huawei.nce.collector.exception;

/**
 * Checked error of a device exchange (QX/EQX links): carries the protocol error code, whose
 * message becomes the exception message.
 */
public class CommException extends Exception {
    private static final long serialVersionUID = 1L;

    private final ECommErrorCode.ErrorCode errorCode;

    public CommException(ECommErrorCode.ErrorCode errorCode) {
        super(errorCode.getMsg());
        this.errorCode = errorCode;
    }

    public ECommErrorCode.ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorCode.getMsg();
    }
}
