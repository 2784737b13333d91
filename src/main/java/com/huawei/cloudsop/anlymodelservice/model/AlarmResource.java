/*
 * Groups the alarm metrics configured for one resource type and version, bound from JSON with
 * unknown keys ignored. Validation cascades through @Valid into every AlarmMetric and from there
 * into its comparison rules.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmResource {
    @Valid
    @JsonProperty("resourceType")
    private String resourceType = null;

    @Valid
    @JsonProperty("version")
    private String version = null;

    /**
     * Primitive boolean, so an absent key reads as false.
     */
    @Valid
    @JsonProperty("singleConfig")
    private boolean singleConfig = false;

    @Valid
    @JsonProperty("metrics")
    private List<AlarmMetric> metrics = new ArrayList<>();

    public String getResourceType() {
        return resourceType;
    }

    public String getVersion() {
        return version;
    }

    public boolean isSingleConfig() {
        return singleConfig;
    }

    /**
     * Returns the stored list itself, so adding or removing metrics through it changes this
     * resource.
     */
    public List<AlarmMetric> getMetrics() {
        return metrics;
    }

    @JsonProperty("resourceType")
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    @JsonProperty("version")
    public void setVersion(String version) {
        this.version = version;
    }

    @JsonProperty("singleConfig")
    public void setSingleConfig(boolean singleConfig) {
        this.singleConfig = singleConfig;
    }

    @JsonProperty("metrics")
    public void setMetrics(List<AlarmMetric> metrics) {
        this.metrics = metrics;
    }
}
