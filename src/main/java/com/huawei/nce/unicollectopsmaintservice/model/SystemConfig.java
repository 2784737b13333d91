package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * One system configuration item of the collector: its type, key and value.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemConfig {
    @JsonProperty("type")
    private String type;

    @JsonProperty("key")
    private String key;

    @JsonProperty("value")
    private String value;
}
