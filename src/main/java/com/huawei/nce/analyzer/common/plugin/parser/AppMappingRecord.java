/*
 * Plain mutable holder for one mapping CSV row, pairing a solution and an app with a resource
 * type. The parser fills it through the setters and groups records with the getters.
 */
package com.huawei.nce.analyzer.common.plugin.parser;

public class AppMappingRecord {
    private String solution;
    private String app;
    private String resourceType;

    public String getSolution() {
        return solution;
    }

    public String getApp() {
        return app;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
