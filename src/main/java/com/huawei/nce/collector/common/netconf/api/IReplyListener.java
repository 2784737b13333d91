/*
 * Callback passed to each INetconfSession request, receiving either an IRpcReply or a
 * NetconfException.
 */
package com.huawei.nce.collector.common.netconf.api;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;

/**
 * Description:RPC回复事件接口
 * Class Name: IReplyListener
 */
public interface IReplyListener
{
    void onResponse(IRpcReply rpcReply);
    void responseErr(NetconfException ne);
   
}
