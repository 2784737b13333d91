/*
 * Checked exception that carries an int error code along with message and cause; the code is fixed
 * at construction and read through getErrorCode.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.exception;

/**
 * 数据接入服务内部异常，携带数字错误码
 */
public class ServiceException extends Exception {
    private static final long serialVersionUID = -2514720432857912375L;

    private final int errorCode;

    public ServiceException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
