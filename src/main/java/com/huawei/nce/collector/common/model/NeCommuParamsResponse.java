/*
 * Wraps a list of NeCommuParam entries so a batch of device communication parameters travels as
 * one object.
 */
package com.huawei.nce.collector.common.model;

import java.util.List;

public class NeCommuParamsResponse {
    private List<NeCommuParam> neCommuParams;

    public List<NeCommuParam> getNeCommuParams() {
        return neCommuParams;
    }

    public void setNeCommuParams(List<NeCommuParam> neCommuParams) {
        this.neCommuParams = neCommuParams;
    }
}
