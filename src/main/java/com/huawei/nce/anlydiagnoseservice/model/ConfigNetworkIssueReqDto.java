/*
 * Requests one operation on a set of network issues identified by csn values. The operation is one
 * of four enum constants, bound by their annotated names. The csn list defaults to empty and the
 * operation to null when omitted.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 对网络问题的操作
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConfigNetworkIssueReqDto {
    /**
     * OperationEnum
     */
    public enum OperationEnum {
        /**
         * Each constant's JSON text is its annotated name; with default Jackson settings, a string
         * that matches none of the four fails deserialization.
         */
        @JsonProperty("DIAGNOSE")
        DIAGNOSE,

        @JsonProperty("CONFIRM")
        CONFIRM,

        @JsonProperty("FOLLOWED")
        FOLLOWED,

        @JsonProperty("UNFOLLOWED")
        UNFOLLOWED
    }

    /**
     * 网络问题csn
     */
    @Valid
    @JsonProperty("csns")
    private List<Long> csns = new ArrayList<Long>();

    /**
     * 操作
     */
    @Valid
    @JsonProperty("operation")
    private OperationEnum operation = null;

    /**
     * Returns the stored list itself, and duplicate csns in the incoming JSON are kept as sent.
     */
    @JsonProperty("csns")
    public List<Long> getCsns() {
        return csns;
    }

    public void setCsns(List<Long> csns) {
        this.csns = csns;
    }

    @JsonProperty("operation")
    public OperationEnum getOperation() {
        return operation;
    }

    /**
     * Passing null leaves the request with no operation.
     */
    public void setOperation(OperationEnum operation) {
        this.operation = operation;
    }
}
