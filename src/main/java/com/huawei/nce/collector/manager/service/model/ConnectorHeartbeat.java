/*
 * Heartbeat message that carries only a connector ID, bound from the snake_case key connector_id.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConnectorHeartbeat {
    /**
     * Must be non-null. The regex alternation splits at the top level and the whole string must
     * match, so the value is either blank (empty or only whitespace) or exactly 19 digits. For
     * example, "" and "1234567890123456789" pass, while "12a" fails.
     */
    @JsonProperty("connector_id")
    @NotNull
    @Pattern(regexp = "^\\s*|\\d{19}$")
    @Size(min = 0, max = 32)
    @Valid
    private String connectorId = null;

    public ConnectorHeartbeat() {
    }

    @JsonProperty("connector_id")
    public String getConnectorId() {
        return this.connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

}
