/*
 * Response body of the communication-parameter query, read by Jackson; the MECommuParam JSON array
 * maps to a list of per-resource entries, and unknown properties are ignored.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * U2000CommuparamResponse 查询响应
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class U2000CommuparamResponse {
    @JsonProperty("MECommuParam")
    private List<MECommuParam> meCommuParam;

    /**
     * Returns null when the JSON has no MECommuParam array; NeInfoUtil checks for this.
     */
    public List<MECommuParam> getMECommuParam() {
        return meCommuParam;
    }

    public void setMECommuParam(List<MECommuParam> meCommuParams) {
        this.meCommuParam = meCommuParams;
    }

}
