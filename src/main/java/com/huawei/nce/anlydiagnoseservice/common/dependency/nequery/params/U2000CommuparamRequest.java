/*
 * Holds the list of resource IDs that is sent as a JSON request body.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 按资源id查询网元通信参数的请求
 */
public class U2000CommuparamRequest {
    /**
     * The explicit JSON key keeps the wire name fixed even if the field is renamed.
     */
    @JsonProperty("resourceId")
    private List<String> resourceId;

    public List<String> getResourceId() {
        return resourceId;
    }

    public void setResourceId(List<String> resourceId) {
        this.resourceId = resourceId;
    }
}
