/*
 * Checked exception thrown to signal that collection is stopped.
 */
package com.huawei.nce.collector.rtn.exception;

/**
 * 停止异常
 *
 */
public class StopCollectException extends Exception {
    private static final long serialVersionUID = 4328743123334345L;

    public StopCollectException() {
        // Passes a null message, so getMessage() returns null.
        this(null);
    }

    public StopCollectException(String exceptionMsg) {
        super(exceptionMsg);
    }
}
