/*
 * Carries an overall result code and a list of ErrorDesc entries, bound by Jackson to result and
 * errList, with @Valid cascading validation into each entry.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;

public class ErrorResult {
    /**
     * 执行结果
     *
     */
    @Valid
    @JsonProperty("result")
    private int result;

    /**
     * 错误描述
     *
     */
    @Valid
    @JsonProperty("errList")
    private List<ErrorDesc> errList;

    /**
     * An int, so it reads 0 when the JSON had no result key.
     */
    public int getResult() {
        return this.result;
    }

    public List<ErrorDesc> getErrList() {
        return this.errList;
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
