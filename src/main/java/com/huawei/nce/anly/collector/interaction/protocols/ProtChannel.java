/*
 * Contract for a protocol channel to a collected object: create it from communication parameters,
 * send commands or OIDs and get back a map of results or stream them into an iteration, then
 * dispose it.
 */
package com.huawei.nce.anly.collector.interaction.protocols;

import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.puer.col.cbb.protocol.bigdata.BigDataIteration;

import java.util.Map;
import java.util.Set;

public interface ProtChannel
{
    /**
     * @param commPara 通信参数
     * @return 创建和连接协议代理的错误码，0表示成功
     */
    public int create(CommParam commPara);

    /**
     * @param cmds
     *            command or oids
     * @return key为标识，value为根据发送内容返回结果
     */
    public Map<String, Map<String, String>> send(Set<String> cmds);

    public void send(Set<String> cmds, Map<String, String> sshCmdMap, BigDataIteration<Map<String, String>> result);

    /**
     * 释放协议代理资源
     */
    public void dispose();
}
