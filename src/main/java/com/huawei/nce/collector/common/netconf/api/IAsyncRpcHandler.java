/*
 * Handler interface receiving either an IRpcReply or a NetconfException.
 */
package com.huawei.nce.collector.common.netconf.api;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;

public interface IAsyncRpcHandler
{
   void handle(IRpcReply reply);
  
   void exception(NetconfException exception);
}
