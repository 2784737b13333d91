/*
 * Stand-in for the service platform's unchecked OSSRuntimeException (outside platform code).
 */
package com.huawei.bsp.exception;

public class OSSRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public OSSRuntimeException(String message) {
        super(message);
    }

    public OSSRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
