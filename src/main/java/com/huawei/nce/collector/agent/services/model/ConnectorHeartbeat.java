/*
 * Carries the connector identifier sent with a heartbeat, read and written under the JSON name
 * "connector_id", with unknown properties ignored.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Connector和Agent的心跳数据
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class ConnectorHeartbeat {

    @JsonProperty("connector_id")
    @Size(max = 32,min = 0)
    @Pattern(regexp = "^\\s*|\\d{19}$")
    @NotNull
    @Valid
    private String connectorId = null;


    @JsonProperty("connector_id")
    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

}
