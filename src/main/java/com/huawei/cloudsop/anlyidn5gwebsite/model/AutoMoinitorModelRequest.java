/*
 * Request body naming a solution and an app together with a MonitorCondition and a
 * MonitorResource. Because of the annotation, Jackson skips unknown JSON properties when reading
 * it instead of failing.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * network aware Request
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AutoMoinitorModelRequest {
    /**
     * solution name.
     */
    private String solution;

    /**
     * app name
     */
    private String app;

    /**
     * MonitorCondition
     */
    private MonitorCondition monitorCondition;

    /**
     * MonitorResource
     */
    private MonitorResource monitorResource;

    public String getSolution() {
        return solution;
    }

    public String getApp() {
        return app;
    }

    /**
     * Returns the stored object itself, so a caller that modifies it also changes this request.
     */
    public MonitorCondition getMonitorCondition() {
        return monitorCondition;
    }

    public MonitorResource getMonitorResource() {
        return monitorResource;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setApp(String app) {
        this.app = app;
    }

    /**
     * Setters store values without any validation, and any field may stay null.
     */
    public void setMonitorCondition(MonitorCondition monitorCondition) {
        this.monitorCondition = monitorCondition;
    }

    public void setMonitorResource(MonitorResource monitorResource) {
        this.monitorResource = monitorResource;
    }
}
