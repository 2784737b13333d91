/*
 * Bean describing a collection scope as a list of resources plus a list of model names; both lists
 * start null until set.
 */
package com.huawei.nce.anly.collector.accschdr.entity;

import java.util.List;

/**
 * Collector scope
 * <p>
 */
public class ColScope {

    /**
     * 资源列表
     */
    private List<Resource> resources;

    /**
     * 采集模型，仅增量
     */
    private List<String> models;

    /**
     * get resources.
     */
    public List<Resource> getResources() {
        // Returns null when setResources was never called, so callers must check before iterating.
        return resources;
    }

    /**
     * get models
     */
    public List<String> getModels() {
        return models;
    }

    /**
     * set resources
     */
    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    /**
     * set models
     */
    public void setModels(List<String> models) {
        this.models = models;
    }
}
