/*
 * Holds a protocol type and a connection status as a filter condition, reusing the two enums
 * nested in NeProtocolStatus.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 按协议连通状态过滤网元的条件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeFilterProtocolStatus {
    /**
     * Neither field has a default, so a condition may arrive with type, status or both null.
     */
    private NeProtocolStatus.TypeEnum type = null;
    /**
     * Bound by constant name, the same way as NeProtocolStatus.status.
     */
    private NeProtocolStatus.StatusEnum status = null;

    public NeProtocolStatus.TypeEnum getType() {
        return type;
    }

    public void setType(NeProtocolStatus.TypeEnum type) {
        this.type = type;
    }

    public NeProtocolStatus.StatusEnum getStatus() {
        return status;
    }

    public void setStatus(NeProtocolStatus.StatusEnum status) {
        this.status = status;
    }
}
