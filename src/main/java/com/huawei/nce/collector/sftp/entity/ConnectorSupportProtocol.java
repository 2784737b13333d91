/*
 * Base bean holding a single ProtocolEnum value. CmdSendParam extends it to tag a command with its
 * protocol.
 */
package com.huawei.nce.collector.sftp.entity;

public class ConnectorSupportProtocol {
    /**
     * Eight protocol constants; protocol stays null until setProtocol is called.
     */
    public enum ProtocolEnum {
        /**
         * 简单网络管理协议
         */
        SNMP,

        HFCP,

        HFTP,

        MML,

        /**
         * 安全外壳协议
         */
        SSH,

        QX,

        /**
         * 扩展QX协议
         */
        EQX,

        /**
         * SFTP文件传输协议
         */
        SFTP
    }

    private ProtocolEnum protocol;

    public void setProtocol(ProtocolEnum protocol) {
        this.protocol = protocol;
    }

    public ProtocolEnum getProtocol() {
        return protocol;
    }
}
