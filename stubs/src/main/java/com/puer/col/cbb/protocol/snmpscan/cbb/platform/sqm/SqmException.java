/*
 * Stand-in for the collector building block's SqmException (outside code): the unchecked error of
 * the scan platform, with an optional error code.
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm;

public class SqmException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final String errorCode;

    public SqmException(String message) {
        super(message);
        this.errorCode = null;
    }

    public SqmException(String errorCode, Throwable cause) {
        super(errorCode + ": " + (cause == null ? "" : cause.getMessage()), cause);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
