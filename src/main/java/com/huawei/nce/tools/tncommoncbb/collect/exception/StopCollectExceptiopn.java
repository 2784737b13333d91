package com.huawei.nce.tools.tncommoncbb.collect.exception;

/**
 * Ends the whole collection of an item: the task was stopped, or a command failed in a way that
 * makes going on pointless. The error code (e.g. "512", or a connector error code) is empty when
 * the collection was only stopped.
 */
public class StopCollectExceptiopn extends RuntimeException {
    private static final long serialVersionUID = 4328743123334346L;

    private final String errorCode;

    public StopCollectExceptiopn(String message) {
        this(null, message);
    }

    public StopCollectExceptiopn(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
