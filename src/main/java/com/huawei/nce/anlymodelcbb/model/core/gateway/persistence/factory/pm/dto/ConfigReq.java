/*
 * Request body for config changes: the solution, app and measurable type context plus a list of
 * ConfigChangeRecords. The strings default to empty and the list to an empty linked list, so a new
 * request has no null fields, and unknown JSON fields are ignored.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.LinkedList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigReq {

    private String solution = "";
    private String app = "";
    private String measurableType = "";

    /**
     * Each record pairs one config name with its create, modify and delete items.
     */
    private List<ConfigChangeRecords> configs = new LinkedList<>();

    public String getSolution() {
        return solution;
    }

    public String getApp() {
        return app;
    }

    public String getMeasurableType() {
        return measurableType;
    }

    public List<ConfigChangeRecords> getConfigs() {
        return configs;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setMeasurableType(String measurableType) {
        this.measurableType = measurableType;
    }

    public void setConfigs(List<ConfigChangeRecords> configs) {
        this.configs = configs;
    }
}
