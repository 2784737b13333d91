/*
 * Bundles the request body of HwtransConnectionServiceDelegate.createConnectionWithProtocolInfo:
 * the network element details, its CLI credentials as a CliProtocolParam, and the protocol to use.
 * Both nested objects carry @Valid, so validating this object also checks their own constraints,
 * such as the required password and username of CliProtocolParam. Jackson binds the fields
 * directly and ignores unknown JSON properties.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;

import javax.validation.Valid;

/**
 * ConnectionArgsWithProtocol
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConnectionArgsWithProtocol {
    /**
     * 网元信息
     */
    @Valid
    @JsonProperty("neConnectionArgs")
    private NeBaseInfo neConnectionArgs = null;

    /**
     * 协议相关数据
     */
    @Valid
    @JsonProperty("protocolParam")
    private CliProtocolParam protocolParam = null;

    /**
     * 协议类型
     */
    public enum ProtocolTypeEnum {
        /**
         * protocol mml
         */
        @JsonProperty("MML") MML,

        /**
         * protocol eqx
         */
        @JsonProperty("EQX") EQX,

        /**
         * protocol ssh
         */
        @JsonProperty("SSH") SSH,

        /**
         * protocol sftp
         */
        @JsonProperty("SFTP") SFTP,

        /**
         * protocol hftp
         */
        @JsonProperty("HFTP") HFTP,

        /**
         * protocol telnet
         */
        @JsonProperty("TELNET") TELNET
    }

    @JsonProperty("protocolType")
    private ProtocolTypeEnum protocolType = null;

    /**
     * 获取 neConnectionArgs
     *
     * @return neConnectionArgs
     */
    @JsonProperty("neConnectionArgs")
    public NeBaseInfo getNeConnectionArgs() {
        return neConnectionArgs;
    }

    /**
     * 设置 neConnectionArgs
     *
     * @param neConnectionArgs neConnectionArgs
     */
    public void setNeConnectionArgs(NeBaseInfo neConnectionArgs) {
        this.neConnectionArgs = neConnectionArgs;
    }

    /**
     * 获取 protocolParam
     *
     * @return protocolParam
     */
    @JsonProperty("protocolParam")
    public CliProtocolParam getProtocolParam() {
        // Returns the nested object itself, so changes made through it, such as clearing its
        // password array, affect this request.
        return protocolParam;
    }

    /**
     * 设置 protocolParam
     *
     * @param protocolParam protocolParam
     */
    public void setProtocolParam(CliProtocolParam protocolParam) {
        this.protocolParam = protocolParam;
    }

    /**
     * 获取 protocolType
     *
     * @return protocolType
     */
    @JsonProperty("protocolType")
    public ProtocolTypeEnum getProtocolType() {
        // May be null, since neither the field default nor validation forces a value.
        return protocolType;
    }

    /**
     * 设置 protocolType
     *
     * @param protocolType protocolType
     */
    public void setProtocolType(ProtocolTypeEnum protocolType) {
        this.protocolType = protocolType;
    }
}
