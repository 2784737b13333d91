package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * One metric of an OPM metric group: its name and type.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpmMetricModel {
    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;
}
