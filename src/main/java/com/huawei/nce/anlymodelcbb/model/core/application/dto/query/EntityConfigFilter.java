/*
 * Describes a filter on one named configuration and its configured value, with an optional list of
 * property-level filters. The two-argument constructor starts with an empty, mutable property
 * list. The three-argument one keeps the caller's list reference as given, so later changes to
 * that list show through the getter.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto.query;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

public class EntityConfigFilter {
    @NonNull
    private String configName;
    @NonNull
    private String configured;
    private List<EntityConfigProFilter> propertyFilters;

    public EntityConfigFilter(String configName, String configured) {
        this.configName = configName;
        this.configured = configured;
        this.propertyFilters = new ArrayList<>();
    }

    public EntityConfigFilter(String configName, String configured, List<EntityConfigProFilter> propertyFilters) {
        this.configName = configName;
        this.configured = configured;
        this.propertyFilters = propertyFilters;
    }

    @NonNull
    public String getConfigName() {
        return configName;
    }

    @NonNull
    public String getConfigured() {
        return configured;
    }

    public List<EntityConfigProFilter> getPropertyFilters() {
        return propertyFilters;
    }
}
