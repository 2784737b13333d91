/*
 * Gathers the result of a subscription operation: the operation IDs and one NcfOperRstCbb status
 * per device, read from JSON with unknown keys ignored.
 */
package com.huawei.nce.collector.common.netconf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NetconfOperResultCbb {
    //操作的ID列表
    @JsonProperty("operation_ids")
    private List<String> operationIds;

    //返回的参数结果
    @JsonProperty("params")
    private List<NcfOperRstCbb> params = new ArrayList<>();

    /**
     * Has no default, so it is null when operation_ids is absent, while params starts as an empty
     * list.
     */
    public List<String> getOperationIds() {
        return operationIds;
    }

    public List<NcfOperRstCbb> getParams() {
        return params;
    }

    @JsonProperty("operation_ids")
    public void setOperationIds(List<String> operationIds) {
        this.operationIds = operationIds;
    }

    @JsonProperty("params")
    public void setParams(List<NcfOperRstCbb> params) {
        this.params = params;
    }
}
