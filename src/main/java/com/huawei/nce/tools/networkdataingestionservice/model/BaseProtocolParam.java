/*
 * Protocol type and port for reaching a network element. Jackson maps the fields directly, not
 * through the getters and setters, and ignores unknown properties. Both values stay null until
 * they are set.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 网元协议参数：协议类型与端口
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class BaseProtocolParam {
    /**
     * 协议类型
     */
    public enum TypeEnum {
        /**
         * The JSON values accepted for type are these constant names. Jackson rejects any other
         * string for this enum unless it is configured otherwise.
         */
        SNMP,
        SSH,
        TELNET
    }

    /**
     * The Integer port allows null, meaning no port was given.
     */
    private TypeEnum type = null;
    private Integer port = null;

    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }
}
