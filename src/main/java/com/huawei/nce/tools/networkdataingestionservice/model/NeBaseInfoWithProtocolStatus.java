/*
 * Extends the base network element record with a list of protocol status entries and a gateway
 * UUID; NeBaseInfoPagedResult uses it as its list entry type. Unknown JSON keys are ignored and
 * private fields are bound directly.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeBaseInfoWithProtocolStatus extends NeBaseInfo{
    @JsonProperty("protocolStatus")
    @Valid
    private List<NeProtocolStatus> protocolStatus = new ArrayList<NeProtocolStatus>();

    /**
     * Null or up to 50 characters, with any characters allowed.
     */
    @JsonProperty("gateWayUuid")
    @Valid
    @Size(min=0, max=50)
    private String gateWayUuid = null;


    @JsonProperty("protocolStatus")
    public List<NeProtocolStatus> getProtocolStatus() {
        return protocolStatus;
    }

    public void setProtocolStatus(List<NeProtocolStatus> protocolStatus) {
        this.protocolStatus = protocolStatus;
    }

    @JsonProperty("gateWayUuid")
    public String getGateWayUuid() {
        return gateWayUuid;
    }

    public void setGateWayUuid(String gateWayUuid) {
        this.gateWayUuid = gateWayUuid;
    }

}
