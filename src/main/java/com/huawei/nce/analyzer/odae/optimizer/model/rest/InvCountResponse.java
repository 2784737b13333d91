/*
 * Reply with an error code, an error message and a record total. Both numbers are primitive ints,
 * so a missing key leaves 0, which cannot be told apart from an explicit 0. errorMsg stays null
 * when absent.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * Unknown keys are skipped, and binding rests on the fields and the explicitly annotated
 * accessors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InvCountResponse {
    @JsonProperty("errorCode")
    @Valid
    private int errorCode;

    @JsonProperty("errorMsg")
    @Valid
    private String errorMsg;

    /**
     * A JSON value outside the int range fails deserialization rather than wrapping.
     */
    @JsonProperty("totalRecords")
    @Valid
    private int  totalRecords;

    @JsonProperty("errorCode")
    public int getErrorCode() { return errorCode; }

    @JsonProperty("errorMsg")
    public String getErrorMsg() {
        return errorMsg;
    }

    @JsonProperty("totalRecords")
    public int getTotalRecords() { return totalRecords; }

    @JsonProperty("errorCode")
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("errorMsg")
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @JsonProperty("totalRecords")
    public void setTotalRecords(int totalRecords) { this.totalRecords = totalRecords; }
}
