/*
 * Carries the outcome of one NETCONF request: the target device parameters, the request's session
 * key and function name, a return code, the raw reply text and any error message from the device.
 * It is a plain holder and makes no checks on what is set.
 */
package com.huawei.nce.collector.common.netconf.entity;

import com.huawei.nce.collector.common.netconf.model.NEParamCbb;

/**
 * Description: NetConf返回的封装响应对象
 * Class Name: NetConfResp
 */
public class NetConfResp
{
    private NEParamCbb neparam;
    private long requestSessionKey;
    private String function;

    /**
     * 远端错误信息
     */
    private String errorMessageRemote;

    /**
     * Defaults to 0 until set.
     */
    private int returnCode;

    private String rpcReply;

    /**
     * Needs neparam to be set first, because its IP is read directly without a null check; the
     * text then lists the reply, the return code and the remote error in that order and ends with
     * a period.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("IP: ").append(getNeparam().getIp()).append(", rpcReply: ").append(getRpcReply())
                .append(", returnCode: ").append(getReturnCode()).append(", errorMessageRemote: ")
                .append(getErrorMessageRemote()).append('.');
        return sb.toString();
    }

    public NEParamCbb getNeparam()
    {
        return neparam;
    }

    public long getRequestSessionKey()
    {
        return requestSessionKey;
    }

    public String getFunction()
    {
        return function;
    }

    public String getErrorMessageRemote()
    {
        return errorMessageRemote;
    }

    public int getReturnCode()
    {
        return returnCode;
    }

    public String getRpcReply()
    {
        return rpcReply;
    }

    public void setNeparam(NEParamCbb neparam)
    {
        this.neparam = neparam;
    }

    public void setRequestSessionKey(long requestSessionKey)
    {
        this.requestSessionKey = requestSessionKey;
    }

    public void setFunction(String function)
    {
        this.function = function;
    }

    public void setErrorMessageRemote(String errorMessageRemote)
    {
        this.errorMessageRemote = errorMessageRemote;
    }

    public void setReturnCode(int returnCode)
    {
        this.returnCode = returnCode;
    }

    public void setRpcReply(String rpcReply)
    {
        this.rpcReply = rpcReply;
    }
}
