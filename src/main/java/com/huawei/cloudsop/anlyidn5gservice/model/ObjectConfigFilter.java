package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A configuration filter of an object query: the configuration, whether it must be configured and its property conditions.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectConfigFilter {
    private String configName;
    private String configured;
    private List<ObjectConfigProFilter> propertyFilters = new ArrayList<>();
}
