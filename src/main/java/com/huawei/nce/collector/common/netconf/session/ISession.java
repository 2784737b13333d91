/*
 * Declares a session that sends NETCONF RPC requests either synchronously, returning the reply, or
 * asynchronously, passing the outcome to a handler, and exposes its connection arguments,
 * connection state and numeric ID.
 */
package com.huawei.nce.collector.common.netconf.session;

import com.huawei.nce.collector.common.netconf.api.IAsyncRpcHandler;
import com.huawei.nce.collector.common.netconf.api.IRpc;
import com.huawei.nce.collector.common.netconf.api.IRpcReply;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.ssh.model.CommunicateArg;

public interface ISession {
    /**
     * 同步接口
     */
    IRpcReply synSend(IRpc req) throws NetconfException;

    /**
     * 异步接口
     */
    void aSynSend(IRpc req, IAsyncRpcHandler asyncRpcHandler) throws NetconfException;

    /**
     * 获取连接管道
     */
    CommunicateArg getCommunicationArg();

    /**
     * 判断session是否连接OK
     */
    boolean isConnected();

    /**
     * 获取session的ID
     */
    long getId();
}
