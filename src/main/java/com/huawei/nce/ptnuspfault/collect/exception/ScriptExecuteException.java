/*
 * Unchecked exception that carries one ErrorCodeEnum, set at construction and read back by
 * getErrorCode; it passes no message or cause to RuntimeException.
 */
package com.huawei.nce.ptnuspfault.collect.exception;

import com.huawei.nce.ptnuspfault.collect.bean.ErrorCodeEnum;

public class ScriptExecuteException extends RuntimeException {
    private static final long serialVersionUID = 6081431485159762331L;

    private final ErrorCodeEnum errorCode;

    public ScriptExecuteException(ErrorCodeEnum errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCodeEnum getErrorCode() {
        return this.errorCode;
    }
}
