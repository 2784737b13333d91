/*
 * Mutable bean for a command send. It carries the protocol inherited from
 * ConnectorSupportProtocol, plus the command text, its CmdConfig and a free-form extData string.
 */
package com.huawei.nce.collector.sftp.entity;

public class CmdSendParam extends ConnectorSupportProtocol {
    private String command;

    private CmdConfig cmdConfig;

    private String extData;

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCmdConfig(CmdConfig cmdConfig) {
        this.cmdConfig = cmdConfig;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getCommand() {
        return command;
    }

    public CmdConfig getCmdConfig() {
        return cmdConfig;
    }

    public String getExtData() {
        return extData;
    }
}
