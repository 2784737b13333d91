package com.huawei.cloudsop.anlymodelservice.model;

import java.util.List;

import lombok.Data;

/**
 * A config condition of an inventory-by-config query: the objects that have (or lack) a config whose properties match.
 */
@Data
public class ConfigFilter {
    private String configName;

    private List<ConfigProFilter> propertyFilters;

    private String configured;
}
