/*
 * Unchecked exception that the rule loading and parsing code throws with a message from
 * ExceptionMsgConstant; it carries only that message and no cause.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.exception;

/**
 * 
 * 定位异常
 *
 */
public class DiagnoseException extends RuntimeException {
    private static final long serialVersionUID = 2169190797137444764L;

    /**
     * DiagnoseException
     *
     * @param message message
     */
    public DiagnoseException(String message) {
        super(message);
    }
}
