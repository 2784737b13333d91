package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * One resource of an NE: its id and type.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeResourceInfo {
    @JsonProperty("resId")
    private String resId;

    @JsonProperty("resType")
    private String resType;
}
