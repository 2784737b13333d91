/*
 * Extends OperResult with the id of the instance or template acted on. Its JSON therefore carries
 * status, errorCode and errorMsg from the parent plus instanceId.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 采集实例（或模板）操作结果，instanceId为实例或模板标识
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectionOperResult extends OperResult {
    /**
     * Null when the response omits the id.
     */
    private String instanceId = null;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }
}
