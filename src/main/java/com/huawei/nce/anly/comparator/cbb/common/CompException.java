package com.huawei.nce.anly.comparator.cbb.common;

/**
 * comparator exception
 *
 */
public class CompException extends Exception {
    /**
     * serial version UID
     */
    private static final long serialVersionUID = -5608004347203280515L;

    /**
     * constructor
     *
     * @param message message
     */
    public CompException(String message) {
        // Only a message is kept and no cause is chained, which is why callers log the IOException
        // before throwing.
        super(message);
    }
}
