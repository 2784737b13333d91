/*
 * Pairs a name with a list of model strings; both stay null until their setters run, and the
 * getters return the stored references.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

import java.util.List;

public class PhyInvModel {
    private String name;
    private List<String> model;

    public String getName() {
        return name;
    }

    public List<String> getModel() {
        return model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setModel(List<String> model) {
        this.model = model;
    }
}
