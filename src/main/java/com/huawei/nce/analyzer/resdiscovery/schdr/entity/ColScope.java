/*
 * Describes a collection scope as a list of Resource entries plus a list of model names. Both
 * lists stay null until set, and the setters store the references they are given.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import java.util.List;

public class ColScope {

    private List<Resource> resources;
    private List<String> models;

    public List<Resource> getResources() {
        return resources;
    }

    public List<String> getModels() {
        return models;
    }

    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    public void setModels(List<String> models) {
        this.models = models;
    }

}
