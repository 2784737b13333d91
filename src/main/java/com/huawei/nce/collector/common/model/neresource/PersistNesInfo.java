/*
 * Wraps the list of persisted network element records under the single JSON property neInfos,
 * ignoring unknown properties on read.
 */
package com.huawei.nce.collector.common.model.neresource;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PersistNesInfo {
    @JsonProperty("neInfos")
    @Valid
    private List<PersistNeResource> neInfos = new ArrayList<>();
    @JsonProperty("neInfos")
    public List<PersistNeResource> getNeInfos() {
        return this.neInfos;
    }
    @JsonProperty("neInfos")
    public void setNeInfos(List<PersistNeResource> neInfos) {
        this.neInfos = neInfos;
    }
}
