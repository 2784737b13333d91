/*
 * Sends the inherited content string, unchanged, as the operation body.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;

import org.apache.commons.lang3.StringUtils;

/**
 * <br> SimpleSend 操作命令类
 */
public class SimpleSendArg extends OperationArg
{
    /**
     * 转换为命令行语句
     */
    @Override
    public String toCommand()
        throws NetconfException
    {
        // Null and empty content both throw NetconfException(-1) with this message; content made
        // only of whitespace passes.
        if(StringUtils.isEmpty(content))
        {
            throw new NetconfException(-1,
                "SimpleSend must have config content.");
        }
        return content;
    }
}
