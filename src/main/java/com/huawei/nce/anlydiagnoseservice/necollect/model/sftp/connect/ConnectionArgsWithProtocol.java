/*
 * Wraps one connection request: the network element's base info, its CLI protocol parameters and
 * the protocol type. Jackson works on the fields, so JSON names follow the field annotations, and
 * unknown properties are skipped. @Valid on the two nested objects makes bean validation descend
 * into them whenever this wrapper is validated. ProtocolTypeEnum is also the protocol type held by
 * ConnectParam.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConnectionArgsWithProtocol {

    /**
     * protocolType
     */
    public enum ProtocolTypeEnum {
        /**
         * Each constant's JSON text equals its name, so protocolType must be one of these five
         * spellings.
         */
        @JsonProperty("MML")
        MML,

        @JsonProperty("EQX")
        EQX,

        @JsonProperty("SSH")
        SSH,

        @JsonProperty("HFTP")
        HFTP,

        @JsonProperty("SFTP")
        SFTP
    }

    /**
     * 用途：网元公共信息
     **/
    @Valid
    @JsonProperty("neConnectionArgs")
    private NeBaseInfo neConnectionArgs;

    /**
     * 用途：协议参数信息
     **/
    @Valid
    @JsonProperty("protocolParam")
    private CliProtocolParam protocolParam;

    /**
     * 用途：协议类型
     **/
    @JsonProperty("protocolType")
    private ProtocolTypeEnum protocolType;

    /**
     * 用途：neConnectionArgs的Getter
     **/
    @JsonProperty("neConnectionArgs")
    public NeBaseInfo getNeConnectionArgs() {
        // Null until set or read from neConnectionArgs; nothing here builds a default.
        return neConnectionArgs;
    }

    /**
     * 用途：neConnectionArgs的Setter
     **/
    public void setNeConnectionArgs(NeBaseInfo neConnectionArgs) {
        this.neConnectionArgs = neConnectionArgs;
    }

    /**
     * 用途：protocolParam的Getter
     **/
    @JsonProperty("protocolParam")
    public CliProtocolParam getProtocolParam() {
        // Typed as CliProtocolParam whatever protocolType says, so its password copying applies to
        // every protocol.
        return protocolParam;
    }

    /**
     * 用途：protocolParam的Setter
     **/
    public void setProtocolParam(CliProtocolParam protocolParam) {
        this.protocolParam = protocolParam;
    }

    /**
     * 用途：protocolType的Getter
     **/
    @JsonProperty("protocolType")
    public ProtocolTypeEnum getProtocolType() {
        // Null when the JSON has no protocolType, since the field has no default.
        return protocolType;
    }

    /**
     * 用途：protocolType的Setter
     **/
    public void setProtocolType(ProtocolTypeEnum protocolType) {
        this.protocolType = protocolType;
    }
}
