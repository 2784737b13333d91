/*
 * Wraps an XML parsing cause with error code -1, the value NetconfErrCode.INTERNAL_ERROR also
 * holds, prefixing the given message.
 */
package com.huawei.nce.collector.common.netconf.exception;

/**
 * xml格式异常
 * 
 */
public class BadMessageFormatException extends NetconfException
{
    /**
     * 序列化
     */
    private static final long serialVersionUID = -4793220444053738352L;

    public BadMessageFormatException(String message, Throwable t)
    {
        super(-1, "Messge formate illegal:" + message, t);
    }
}
