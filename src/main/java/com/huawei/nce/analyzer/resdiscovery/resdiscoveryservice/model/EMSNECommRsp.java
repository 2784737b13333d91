/*
 * Wraps a list of NECommParam that Jackson binds to the JSON key MECommuParam.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class EMSNECommRsp{
    @JsonProperty("MECommuParam")
    private List<NECommParam> neCommParamList;


    public List<NECommParam> getNeCommParamList() {
        return neCommParamList;
    }

    /**
     * The annotation sits on the field and on the setter, so both map the same key instead of a
     * name derived from the setter.
     */
    @JsonProperty("MECommuParam")
    public void setNeCommParamList(List<NECommParam> neCommParamList) {
        this.neCommParamList = neCommParamList;
    }
}
