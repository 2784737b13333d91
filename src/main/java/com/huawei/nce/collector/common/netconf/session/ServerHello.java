/*
 * Parses a device hello from a StAX reader in its constructor, collecting capability texts in
 * document order and the session id. It then serves them through the reply interface with fixed
 * values: OK, not active, -1 ids, no content, no packages and no errors. getAbility turns the
 * collected capabilities into a new NetconfAbility on each call.
 */
package com.huawei.nce.collector.common.netconf.session;

import com.huawei.nce.collector.common.netconf.api.IRpcReply;
import com.huawei.nce.collector.common.netconf.exception.BadMessageFormatException;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.protocol.RpcErrorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * 设备 hello 消息：读到 </hello> 为止，记录能力 URN 与 session-id
 */
public class ServerHello implements IRpcReply {
    private final List<String> capabilities = new ArrayList<>();

    /**
     * Stays -1 when the hello has no session-id element.
     */
    private long sessionId = -1L;

    /**
     * reader 须停在 hello 起始标签上
     *
     * @param reader xml reader
     * @throws NetconfException 报文格式错误
     */
    public ServerHello(XMLStreamReader reader) throws NetconfException {
        try {
            // Reading stops at the hello end tag or at the end of input, so anything after
            // </hello> is left unread.
            while (reader.hasNext()) {
                int event = reader.next();
                if (event == XMLStreamReader.START_ELEMENT && "capability".equals(reader.getLocalName())) {
                    // getElementText leaves the reader on the capability end tag, so the loop
                    // continues with the next element. A capability with child elements makes it
                    // throw XMLStreamException.
                    capabilities.add(reader.getElementText().trim());
                } else if (event == XMLStreamReader.START_ELEMENT && "session-id".equals(reader.getLocalName())) {
                    sessionId = Long.parseLong(reader.getElementText().trim());
                } else if (event == XMLStreamReader.END_ELEMENT && "hello".equals(reader.getLocalName())) {
                    break;
                }
            }
        } catch (XMLStreamException | NumberFormatException e) {
            // Malformed XML and a non-numeric session id both surface as
            // BadMessageFormatException, with the cause kept.
            throw new BadMessageFormatException("hello is not illegal.", e);
        }
    }

    /**
     * Returns the internal list itself, so changes a caller makes show up in later getAbility
     * results.
     */
    public List<String> getCapabilities() {
        return capabilities;
    }

    public long getSessionId() {
        return sessionId;
    }

    public NetconfAbility getAbility() {
        return NetconfAbility.fromCapabilities(capabilities);
    }

    @Override
    public boolean isOK() {
        return true;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public int getFlowID() {
        return -1;
    }

    @Override
    public int getSetID() {
        return -1;
    }

    @Override
    public Long getMessageID() {
        return -1L;
    }

    @Override
    public Integer getLrID() {
        return null;
    }

    @Override
    public Integer getVrID() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public List<IRpcReply> getPackages() {
        return Collections.emptyList();
    }

    @Override
    public void addPackage(IRpcReply reply) {
        // hello 不分包
    }

    @Override
    public List<RpcErrorInfo> getErrorInfos() {
        return Collections.emptyList();
    }

    @Override
    public List<RpcErrorInfo> getAllErrorInfos() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return "ServerHello[sessionId=" + sessionId + ", capabilities=" + capabilities + ']';
    }
}
