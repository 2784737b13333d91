/*
 * Timeout failure carrying both the configured and the actual time, always with code
 * NetconfErrCode.TIMEOUT. The message names the operation and both numbers, and the two values
 * stay readable through getters.
 */
package com.huawei.nce.collector.common.netconf.exception;

/**
 * 超时异常<br>
 * 
 */
public class NetconfTimeoutException extends NetconfException
{
    /**
     * 序列化
     */
    private static final long serialVersionUID = -4417154651925608687L;
    
    /**
     * 实际超时时间
     */
    private final long actual;
    
    /**
     * 期望超时时间
     */
    private final long timeout;
    
    public NetconfTimeoutException(String operationType, long timeout, long actual)
    {
        // Passes a null cause, which RuntimeException accepts, so this form has no chained
        // exception.
        this(operationType, timeout, actual, null);
    }

    public NetconfTimeoutException(String operationType, long timeout, long actual, Throwable cause)
    {
        super(NetconfErrCode.TIMEOUT, getErrorInfo(operationType, timeout, actual), cause);
        this.actual = actual;
        this.timeout = timeout;
    }
    
    private static String getErrorInfo(String operationType, long timeout, long actual)
    {
        StringBuilder builder = new StringBuilder();
        // For example operationType "get", timeout 3000 and actual 3500 give "TIMEOUT(get),
        // expected=3000, actual=3500"; the units are whatever the caller passed.
        builder.append("TIMEOUT(").append(operationType).append("), expected=").append(timeout).append(", actual=")
            .append(actual);
        return builder.toString();
    }
    
    public long getActual()
    {
        return actual;
    }
    
    public long getTimeout()
    {
        return timeout;
    }
}
