/*
 * Base unchecked exception for NETCONF failures, so callers need not declare it. Every constructor
 * takes an integer error code alongside the usual message and cause variants, and the code is
 * fixed once built.
 */
package com.huawei.nce.collector.common.netconf.exception;

/**
 * netconf报文异常<br>
 * 
 */
public class NetconfException extends RuntimeException
{
    /**
     * 序列化
     */
    private static final long serialVersionUID = -607057098156353714L;
    
    /**
     * Final and set in every constructor, so getErrorCode always returns the code the exception
     * was created with.
     */
    private final int errorCode;
    
    /**
     * netconf异常<br>
     *
     * @param errorCode int
     */
    public NetconfException(int errorCode)
    {
        super();
        this.errorCode = errorCode;
    }

    public NetconfException(int errorCode, String message)
    {
        super(message);
        this.errorCode = errorCode;
    }
    
    /**
     * netconf异常<br>
     *
     * @param message String
     * @param cause Throwable
     */
    public NetconfException(int errorCode, String message, Throwable cause)
    {
        super(message, cause);
        this.errorCode = errorCode;
    }
    
    /**
     * netconf异常<br>
     *
     * @param cause Throwable
     */
    public NetconfException(int errorCode, Throwable cause)
    {
        super(cause);
        this.errorCode = errorCode;
    }
    
    public int getErrorCode()
    {
        return errorCode;
    }
}
