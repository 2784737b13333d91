package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * A plugin of a collection instance or agent task: its id and its parameters.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class Plugin {
    @JsonProperty("id")
    private String id;

    @JsonProperty("param")
    private Map<String, Object> param = new HashMap<>();
}
