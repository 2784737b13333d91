/*
 * Exception carrying a message ID in addition to the usual message and cause. Every constructor
 * only forwards its arguments unchanged to CommException. AutoMonitorConsumer throws it with ID
 * monitor.null.input when a batch yields no resources, then catches and logs it itself.
 */
package com.huawei.nce.pm.exception;

import com.huawei.nce.pure.sdk.exception.CommException;

/**
 * MonitorException
 *
 */
public class MonitorException extends CommException {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1L;

    /**
     * The message ID is the first argument of every constructor; this form sets nothing else.
     */
    public MonitorException(String messageId) {
        super(messageId);
    }

    public MonitorException(String messageId, String message) {
        super(messageId, message);
    }

    public MonitorException(String messageId, String message, Throwable cause) {
        super(messageId, message, cause);
    }

    public MonitorException(String messageId, Throwable cause) {
        super(messageId, cause);
    }

    /**
     * constructor
     *
     * @param messageId messageId
     * @param message message
     * @param cause Throwable
     * @param enableSuppression enableSuppression
     * @param writableStackTrace writableStackTrace
     */
    public MonitorException(String messageId, String message, Throwable cause,
                            boolean enableSuppression, boolean writableStackTrace) {
        // Both boolean flags are passed through to CommException as given.
        super(messageId, message, cause, enableSuppression, writableStackTrace);
    }
}
