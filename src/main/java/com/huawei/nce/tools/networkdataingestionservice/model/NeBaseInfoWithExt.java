/*
 * Extends the base network element record with a gateway UUID and a network domain, both optional
 * strings bound to JSON by field. @Size(min = 0, max = 50) allows null and empty values but
 * rejects a 51-character value. Neither field has a pattern, so any characters are accepted.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Size;

/**
 *
 * 带上网络域的网元信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeBaseInfoWithExt extends NeBaseInfo {
    @JsonProperty("gateWayUuid")
    @Valid
    @Size(min = 0, max = 50)
    private String gateWayUuid = null;

    /**
     * A plain string here, not an enum, so no fixed set of domain values is enforced.
     */
    @JsonProperty("networkDomain")
    @Valid
    @Size(min = 0, max = 50)
    private String networkDomain = null;

    @JsonProperty("gateWayUuid")
    public String getGateWayUuid() {
        return gateWayUuid;
    }

    public void setGateWayUuid(String gateWayUuid) {
        this.gateWayUuid = gateWayUuid;
    }

    @JsonProperty("networkDomain")
    public String getNetworkDomain() {
        return networkDomain;
    }

    public void setNetworkDomain(String networkDomain) {
        this.networkDomain = networkDomain;
    }
}
