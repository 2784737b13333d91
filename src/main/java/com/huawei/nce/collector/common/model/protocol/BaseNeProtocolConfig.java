/*
 * Common base for per-element protocol settings, holding the protocol type and port. When reading
 * polymorphic JSON, Jackson picks the concrete subclass from the clazz property, snmp or cli, and
 * writes that name back out.
 */
package com.huawei.nce.collector.common.model.protocol;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.huawei.nce.collector.common.model.EnumProtocol;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "clazz")
@JsonSubTypes({
    @JsonSubTypes.Type(value = NeSnmpProtocolConfig.class, name = "snmp"),
    @JsonSubTypes.Type(value = NeCliProtocolConfig.class, name = "cli")
})
public class BaseNeProtocolConfig {
    private EnumProtocol type;
    // Primitive, so it reads as 0 when never set.
    private int port;
    protected BaseNeProtocolConfig() {
    }
    public EnumProtocol getType() {
        return type;
    }
    public int getPort() {
        return port;
    }
    public void setType(EnumProtocol type) {
        this.type = type;
    }
    public void setPort(int port) {
        this.port = port;
    }
}
