/*
 * Unchecked exception that signals collection should stop. Its optional message is passed on to
 * RuntimeException.
 */
package com.huawei.nce.model.exception;

/**
 * 停止采集异常
 *
 */
public class StopCollectExceptiopn extends RuntimeException
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 4328743123334345L;

    /**
     * Constructor
     */
    public StopCollectExceptiopn()
    {
        // Delegates with a null message, so getMessage returns null.
        this(null);
    }

    /**
     * Constructor
     * 
     * @param message
     *            String
     */
    public StopCollectExceptiopn(String message)
    {
        super(message);
    }
}
