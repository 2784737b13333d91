/*
 * Produces the fixed client hello that announces only the base 1.0 capability. The timeout is
 * stored and returned but plays no part in the message text, and capable accepts any ability set.
 */
package com.huawei.nce.collector.common.netconf.session;

import com.huawei.nce.collector.common.netconf.api.IRpc;

/**
 * 客户端 hello 消息：会话建立后向设备声明客户端支持的 NETCONF 能力
 */
public class ClientHello implements IRpc {
    private long timeout;

    public ClientHello(long timeout) {
        this.timeout = timeout;
    }

    /**
     * hello 不带 message-id，入参被忽略
     */
    @Override
    public String toCommand(long messageId) {
        // The text carries no ]]>]]> delimiter; sendNetConf in NetconfConnectionUtil appends it
        // before writing.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<hello xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\"><capabilities>"
            + "<capability>urn:ietf:params:netconf:base:1.0</capability>"
            + "</capabilities></hello>";
    }

    @Override
    public boolean capable(NetconfAbility netconfAbility) {
        return true;
    }

    @Override
    public long getTimeout() {
        return timeout;
    }

    @Override
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
