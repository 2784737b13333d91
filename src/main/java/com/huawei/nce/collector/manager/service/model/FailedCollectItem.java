/*
 * Describes one failed collection: the network element model and resource it targeted, the raw
 * metrics involved and a failure reason. Jackson binds it to JSON through its fields, ignores
 * unknown keys and does not auto-detect getters or setters.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class FailedCollectItem  {

    @NotNull
    @Valid
    @JsonProperty("neModel")
    private NeModelV2 neModel = null;

    @NotNull
    @Valid
    @JsonProperty("neResource")
    private NeResourceV2 neResource = null;

    /**
     * Starts as an empty list, so an item parsed without this key yields an empty list rather than
     * null. An explicit JSON null still stores null.
     */
    @Valid
    @JsonProperty("collectRawMetric")
    private List<CollectRawMetric> collectRawMetric = new ArrayList<>();

    @Valid
    @JsonProperty("failedReason")
    private String failedReason = null;

    /**
     * Get neModel
     *
     * @return neModel
     **/
    @JsonProperty("neModel")
    public NeModelV2 getNeModel() {
        return neModel;
    }

    public void setNeModel(NeModelV2 neModel) {
        this.neModel = neModel;
    }

    /**
     * Get neResource
     *
     * @return neResource
     **/
    @JsonProperty("neResource")
    public NeResourceV2 getNeResource() {
        return neResource;
    }

    public void setNeResource(NeResourceV2 neResource) {
        this.neResource = neResource;
    }

    @JsonProperty("collectRawMetric")
    public List<CollectRawMetric> getCollectRawMetric() {
        return collectRawMetric;
    }

    public void setCollectRawMetric(List<CollectRawMetric> collectRawMetric) {
        this.collectRawMetric = collectRawMetric;
    }

    @JsonProperty("failedReason")
    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

}
