/*
 * Names one protocol a connector supports, as an enum of eight constants whose JSON text matches
 * each name. Besides the five in ConnectionArgsWithProtocol.ProtocolTypeEnum it adds SNMP, HFCP
 * and QX; the enums are separate types, so converting needs a by-name mapping.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 功能描述：连接器支持类型
 */
public class ConnectorSupportProtocol {

    /**
     * 功能描述：连接器支持协议枚举
     */
    public enum ProtocolEnum {
        /**
         * snmp协议
         */
        @JsonProperty("SNMP")
        SNMP,

        /**
         * hfcp协议
         */
        @JsonProperty("HFCP")
        HFCP,

        /**
         * hftp协议
         */
        @JsonProperty("HFTP")
        HFTP,

        /**
         * mml协议
         */
        @JsonProperty("MML")
        MML,

        /**
         * ssh协议
         */
        @JsonProperty("SSH")
        SSH,

        /**
         * qx协议
         */
        @JsonProperty("QX")
        QX,

        /**
         * eqx协议
         */
        @JsonProperty("EQX")
        EQX,

        /**
         * sftp协议
         */
        @JsonProperty("SFTP")
        SFTP
    }

    /**
     * 用途：相关协议
     **/
    @JsonProperty("protocol")
    private ProtocolEnum protocol;

    /**
     * Null until set or read from a protocol property.
     */
    public ProtocolEnum getProtocol() {
        return protocol;
    }

    public void setProtocol(ProtocolEnum protocol) {
        this.protocol = protocol;
    }
}
