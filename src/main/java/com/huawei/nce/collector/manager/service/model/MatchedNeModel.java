package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * An NE model a metric can be collected from: vendor, type and version ("Common" for every
 * version).
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class MatchedNeModel {
    @JsonProperty("neVendor")
    private String neVendor;

    @JsonProperty("neType")
    private String neType;

    @JsonProperty("neVersion")
    private String neVersion;
}
