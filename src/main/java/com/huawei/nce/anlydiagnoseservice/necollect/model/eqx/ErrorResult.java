/*
 * Wraps the outcome of a JSON call as an integer result code plus a list of ErrorDesc entries
 * holding per-object details.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.eqx;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ErrorResult {
    /**
     * result is a primitive int and reads 0 when absent, while a missing errList stays null.
     */
    @JsonProperty("result")
    private int result;

    @JsonProperty("errList")
    private List<ErrorDesc> errList;

    public int getResult() {
        return result;
    }

    public List<ErrorDesc> getErrList() {
        return errList;
    }

    @JsonProperty("result")
    public void setResult(int result) {
        this.result = result;
    }

    @JsonProperty("errList")
    public void setErrList(List<ErrorDesc> errList) {
        this.errList = errList;
    }
}
