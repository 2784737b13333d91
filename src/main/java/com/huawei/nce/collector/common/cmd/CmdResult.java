package com.huawei.nce.collector.common.cmd;

/**
 * 命令执行结果: retCode "0" on success, "-1" on failure (see CmdConstants), with a short message.
 */
public class CmdResult
{
    private String retCode;

    private String retMessage;

    public String getRetCode()
    {
        return retCode;
    }

    public void setRetCode(String retCode)
    {
        this.retCode = retCode;
    }

    public String getRetMessage()
    {
        return retMessage;
    }

    public void setRetMessage(String retMessage)
    {
        this.retMessage = retMessage;
    }
}
