/*
 * Result of creating a temporary task, made of the inherited OperResult status plus the new
 * temporary task's id.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 临时任务创建结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TmpTaskOperResult extends OperResult {
    /**
     * Null until set, and written to JSON under the name tmpTaskId.
     */
    private String tmpTaskId = null;

    public String getTmpTaskId() {
        return tmpTaskId;
    }

    public void setTmpTaskId(String tmpTaskId) {
        this.tmpTaskId = tmpTaskId;
    }
}
