package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * One resource of an NE in a collect request.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeRes {
    @JsonProperty("resId")
    private String resId;

    @JsonProperty("resType")
    private String resType;
}
