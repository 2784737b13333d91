/*
 * Wraps one operation in a complete NETCONF rpc message and answers whether a device can run it.
 * toCommand writes the XML declaration, an rpc element carrying the message id, any extra
 * attributes from rpcArgList and the base namespace, then the body from OperationArg.toCommand.
 * capable passes the device mask from NetconfAbility to the operation, and timeout and
 * enableGetNext are only stored for callers.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.api.IRpc;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.session.NetconfAbility;

import java.util.List;

/**
 * RPC 通用请求封装类，各个命令实例类的构造器需提供一个成员函数，用于生成所需要的字符串命令
 *
 */
public final class ReqCmd implements IRpc {
    private List<RpcArg> rpcArgList;
    private OperationArg operationArg;
    private boolean enableGetNext;
    private long timeout;

    public ReqCmd(List<RpcArg> rpcArgList, OperationArg operationArg, boolean enableGetNext) {
        this.enableGetNext = enableGetNext;
        this.rpcArgList = rpcArgList;
        this.operationArg = operationArg;
    }

    @Override
    public String toCommand(long messageID) throws NetconfException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<rpc message-id=\"").append(messageID).append('\"');
        // Each RpcArg becomes one attribute, with name and value appended as given; e.g. message
        // id 7 with arg a=b gives <rpc message-id="7" a="b" xmlns=...>.
        if (null != rpcArgList) {
            for (RpcArg arg : rpcArgList) {
                sb.append(' ').append(arg.getName()).append("=\"").append(arg.getValue()).append('\"');
            }
        }
        sb.append(" xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\">");

        // A null operation yields an empty rpc element; an exception from the operation, such as
        // edit-config without content, passes straight up.
        if (operationArg != null) {
            sb.append(operationArg.toCommand());
        }

        sb.append("</rpc>");
        return sb.toString();
    }

    @Override
    public boolean capable(NetconfAbility abilityVolumn) {
        int deviceAbilityVolumn = abilityVolumn.getDeviceAbilityVolumn();
        return operationArg.capable(deviceAbilityVolumn);
    }

    @Override
    public long getTimeout() {
        return this.timeout;
    }

    @Override
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    // getter setter
    public boolean isEnableGetNext() {
        return enableGetNext;
    }

    public void setEnableGetNext(boolean enableGetNext) {
        this.enableGetNext = enableGetNext;
    }

    public List<RpcArg> getRpcArgList() {
        return rpcArgList;
    }

    public void setRpcArgList(List<RpcArg> rpcArgList) {
        this.rpcArgList = rpcArgList;
    }

    public OperationArg getOperationArg() {
        return operationArg;
    }

    public void setOperationArg(OperationArg operationArg) {
        this.operationArg = operationArg;
    }
}
