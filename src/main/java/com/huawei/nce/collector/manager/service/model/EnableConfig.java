package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * An item a collector instance enables: its name and value.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnableConfig {
    @JsonProperty("name")
    private String name;

    @JsonProperty("value")
    private String value;
}
