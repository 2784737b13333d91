package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Login parameters of an NE over one protocol: the protocol and the port. Subclasses keep the port
 * in their own field under its JSON name and override its accessors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseProtocolParam {
    /**
     * Protocol of the parameters.
     */
    public enum TypeEnum {
        SNMP, SSH, TELNET, NETCONF
    }

    private TypeEnum type;

    private Integer port;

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
