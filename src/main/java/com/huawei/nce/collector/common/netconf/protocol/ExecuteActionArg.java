/*
 * Builds an execute-action operation in the NS namespace of OperationArg, wrapping the action text
 * in an action element exactly as given. It keeps the inherited capable check, so only the base
 * bit 1 is required.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;

/**
 * execute-action 命令参数
 *
 */
public class ExecuteActionArg extends OperationArg {

    String action;

    public ExecuteActionArg(String action) {
        this.action = action;
    }

    @Override
    public String toCommand() throws NetconfException {
        StringBuilder buf = new StringBuilder();
        buf.append("<execute-action xmlns=\"").append(NS).append("\"><action>").append(action)
                .append("</action></execute-action>");
        return buf.toString();
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
