/*
 * Stand-in for the collector building block's RestTelnetProxy (outside code): a Telnet CLI session
 * that a collector opens on a device through the NE interaction service. Here the session is
 * opened in this process (TelnetProtocolCache over Apache Commons Net) against the host in the
 * caller's TelParam.
 */
package com.puer.col.cbb.protocol.restproxy.telnet;

import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.telnet.model.TelParam;
import com.puer.col.cbb.protocol.telnet.impl.TelnetProtocolCache;

public class RestTelnetProxy {
    private final String telnetKey;

    public RestTelnetProxy(TelParam param) throws CommException {
        this.telnetKey = TelnetProtocolCache.addProtocol(param);
    }

    /**
     * Runs one command line up to the CLI prompt and answers its output.
     */
    public String execCmdLine(String cmd, boolean needLogCmd) throws CommException {
        return TelnetProtocolCache.execCmdLine(telnetKey, cmd, null, needLogCmd);
    }

    public void disconnect() {
        TelnetProtocolCache.removeProtocol(telnetKey);
    }
}
