/*
 * Adds a single checkResult flag to the status, errorCode and errorMsg inherited from OperResult,
 * all bound by field name.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 网元连通性检查结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConnectionCheckResult extends OperResult {
    /**
     * Kept separate from the inherited status: status tells whether the operation succeeded, this
     * flag gives the check outcome, and either one can be null.
     */
    private Boolean checkResult = null;

    public Boolean getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(Boolean checkResult) {
        this.checkResult = checkResult;
    }
}
