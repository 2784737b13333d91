/*
 * Request body that applies one set of protocol settings to a batch of network elements named by
 * UUID. When a validator runs, the nested protocol block is checked through @Valid cascading and
 * the UUID list must be present and non-empty. Unknown JSON keys are dropped and Jackson fills the
 * fields directly.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeProtocolInfoBatchUpateParam extends Object {

    @Valid
    @JsonProperty("protocolInfo")
    private NeProtocolInfoForV3 protocolInfo = null;

    @Size(min = 1)
    @NotNull
    @Valid
    @JsonProperty("neUuids")
    private List<String> neUuids = new ArrayList<>();

    @JsonProperty("protocolInfo")
    public NeProtocolInfoForV3 getProtocolInfo() {
        return protocolInfo;
    }

    public void setProtocolInfo(NeProtocolInfoForV3 protocolInfo) {
        this.protocolInfo = protocolInfo;
    }

    @JsonProperty("neUuids")
    public List<String> getNeUuids() {
        return neUuids;
    }

    public void setNeUuids(List<String> neUuids) {
        this.neUuids = neUuids;
    }

}
