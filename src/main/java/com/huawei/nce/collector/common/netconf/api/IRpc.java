package com.huawei.nce.collector.common.netconf.api;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.session.NetconfAbility;

/**
 *RPC协议用户接口
 * Class Name: IRpc
 */
public interface IRpc
{
    /**
     *获取Rpc协议请求
     * @param messageId 消息id
     * @return rpc协议的请求字符串
     * @throws NetconfException 异常类
     */
    String toCommand(long messageId) throws NetconfException;
    
    /**
     * 用于协商NETCONF提供的能力项
     * @param netconfAbility NETCONF能力项
     * @return true-通过  false-不通过
     */
    boolean capable(NetconfAbility netconfAbility);

    /**
     *获取超时时间
     * @return 超时时间
     */
    long getTimeout();

    /**
     * 设置超时时间
     * @param timeout 超时时间
     */
    void setTimeout(long timeout);
}
