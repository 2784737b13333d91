package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A filter of an OPM subscription: a key and the values it may take.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiFilterKeyValue {
    @JsonProperty("key")
    private String key;

    @JsonProperty("values")
    private List<String> values = new ArrayList<>();
}
