/*
 * Transport-level I/O failure, always tagged with NetconfErrCode.SESSION_IOEXCEPTION whichever
 * constructor is used. It is built either from communication arguments, which are turned into a
 * fixed-prefix message, or from a caller-supplied message, each with or without a cause.
 */
package com.huawei.nce.collector.common.netconf.exception;

import com.huawei.nce.collector.common.ssh.model.CommunicateArg;

import java.io.IOException;

/**
 * 传输层异常<br>
 * 
 */
public final class TransportIOException extends NetconfException
{
    /**
     * 序列化
     */
    private static final long serialVersionUID = -6857986117355714435L;
    
    /**
     * 构造函数
     *
     * @param communicateArg CommunicateArg
     * @param e IOException
     */
    public TransportIOException(CommunicateArg communicateArg, IOException e)
    {
        super(NetconfErrCode.SESSION_IOEXCEPTION, exceptionInfo(communicateArg), e);
    }

   public TransportIOException(CommunicateArg communicateArg)
    {
        super(NetconfErrCode.SESSION_IOEXCEPTION, exceptionInfo(communicateArg));
    }
    
    public TransportIOException(String message, Throwable cause)
    {
        super(NetconfErrCode.SESSION_IOEXCEPTION, message, cause);
    }

    public TransportIOException(String message) {
        super(NetconfErrCode.SESSION_IOEXCEPTION, message);
    }
    
    private static String exceptionInfo(CommunicateArg communicateArg)
    {
        // String concatenation turns a null argument into "device connection exception:null"
        // instead of throwing, unlike AttestationException, which calls toString directly.
        return "device connection exception:" + communicateArg;
    }

}
