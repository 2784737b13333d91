/*
 * Describes one command to send over an established connection: the protocol, the command text and
 * its settings. Each is bound to the JSON field of the same name, and unknown JSON fields are
 * ignored on reading.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 通过已建立的连接下发一条命令的参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CmdSendParam {
    /**
     * The type is the nested enum of ConnectorSupportProtocol.
     */
    @JsonProperty("protocol")
    private ConnectorSupportProtocol.ProtocolEnum protocol;

    @JsonProperty("command")
    private String command;

    @JsonProperty("cmdConfig")
    private CmdConfig cmdConfig;

    public ConnectorSupportProtocol.ProtocolEnum getProtocol() {
        return protocol;
    }

    public void setProtocol(ConnectorSupportProtocol.ProtocolEnum protocol) {
        this.protocol = protocol;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public CmdConfig getCmdConfig() {
        return cmdConfig;
    }

    public void setCmdConfig(CmdConfig cmdConfig) {
        this.cmdConfig = cmdConfig;
    }
}
