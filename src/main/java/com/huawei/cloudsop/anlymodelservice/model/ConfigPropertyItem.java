package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One property of a config change: its name with the value before and after (JSON {name, before, after}).
 */
@Data
@NoArgsConstructor
public class ConfigPropertyItem {
    @JsonProperty("name")
    private String propertyName;

    @JsonProperty("before")
    private Object oldValue;

    @JsonProperty("after")
    private Object newValue;
}
