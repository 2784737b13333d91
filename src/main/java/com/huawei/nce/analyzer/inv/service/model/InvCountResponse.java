/*
 * Jackson-bound result of an instance-count query carrying an error code, an error message and a
 * total. It is mapped through annotated fields and getters, and unknown keys are ignored.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 资源实例数查询结果。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class InvCountResponse {

    /**
     * Defaults to 0, so a response without an errorCode key reads as code 0.
     */
    @JsonProperty("errorCode")
    private int errorCode = 0;

    @JsonProperty("errorMsg")
    private String errorMsg = null;

    /**
     * An int, so it cannot hold a count above Integer.MAX_VALUE; an omitted key reads as 0.
     */
    @JsonProperty("totalRecords")
    private int totalRecords = 0;

    @JsonProperty("errorCode")
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("errorMsg")
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @JsonProperty("totalRecords")
    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
