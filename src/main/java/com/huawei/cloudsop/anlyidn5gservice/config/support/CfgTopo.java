/*
 * Mutable holder for one configuration topology item: a type, a data string and a list of steps,
 * all set and read through plain accessors.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.support;

import java.util.List;

/**
 * cfg topo
 */
public class CfgTopo {
    private String type;

    private String data;

    /**
     * Null until setSteps runs; the getter hands back this same list.
     */
    private List<CfgTopoStep> steps;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public List<CfgTopoStep> getSteps() {
        return steps;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSteps(List<CfgTopoStep> steps) {
        this.steps = steps;
    }
}
