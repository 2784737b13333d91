/*
 * Signals that communication arguments failed a check, tagging it with COMMUNICATEARG_VERIFY_FAIL
 * and using the argument's text as the message; a null argument throws NullPointerException before
 * the exception exists.
 */
package com.huawei.nce.collector.common.netconf.exception;

import com.huawei.nce.collector.common.ssh.model.CommunicateArg;

/**
 * 验证异常<br>
 * 
 */
public class AttestationException extends NetconfException
{
    private static final long serialVersionUID = -349161128684295780L;

    public AttestationException(CommunicateArg communicateArg)
    {
        super(NetconfErrCode.COMMUNICATEARG_VERIFY_FAIL, communicateArg.toString());
    }
    
    public AttestationException(CommunicateArg communicateArg, Throwable cause)
    {
        super(NetconfErrCode.COMMUNICATEARG_VERIFY_FAIL, communicateArg.toString(), cause);
    }
}
