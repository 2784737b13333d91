/*
 * Builds an execute-cli operation in the NS namespace, placing the cli text unchanged as the
 * element body. capable is inherited, so any mask with bit 1 set accepts it.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;

/**
 * execute-cli 命令参数
 *
 */
public class ExecuteCliArg extends OperationArg {
    private String cli;

    public ExecuteCliArg(String cli) {
        this.cli = cli;
    }

    @Override
    public String toCommand() throws NetconfException {
        StringBuilder buf = new StringBuilder();
        buf.append("<execute-cli xmlns=\"").append(NS).append("\">").append(cli).append("</execute-cli>");
        return buf.toString();
    }

    public String getCli() {
        return cli;
    }

    public void setCli(String cli) {
        this.cli = cli;
    }
}
