/*
 * Describes one discovery capability: a name, a description, an entry URL, a list of source models
 * and a list of service dependencies. Fields are package-private with no defaults, so each stays
 * null until its setter runs or same-package code assigns it.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

import java.util.List;

/**
 * 发现能力
 */
public class DiscoveryCapability {
    String name;
    String desc;
    String entryUrl;
    List<ModelProp> srcModels;
    /**
     * Each ServiceDep here counts as allowed to fail unless its flag is set otherwise.
     */
    List<ServiceDep> dependencies;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getEntryUrl() {
        return entryUrl;
    }

    public List<ModelProp> getSrcModels() {
        return srcModels;
    }

    public List<ServiceDep> getDependencies() {
        return dependencies;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public void setSrcModels(List<ModelProp> srcModels) {
        this.srcModels = srcModels;
    }

    public void setDependencies(List<ServiceDep> dependencies) {
        this.dependencies = dependencies;
    }
}
