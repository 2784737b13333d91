/*
 * Unchecked exception carrying a V5ErrorCodeEnum value. It has no message or cause, so handlers
 * read the failure kind only through getErrorCode.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.bean;

public class V5ExecuteException extends RuntimeException {
    private static final long serialVersionUID = 6081431485159762331L;

    private final V5ErrorCodeEnum errorCode;

    public V5ExecuteException(V5ErrorCodeEnum errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public V5ErrorCodeEnum getErrorCode() {
        return errorCode;
    }
}
