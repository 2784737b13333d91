/*
 * Holds the JSON reply to an inventory query: a status string, a result type, the returned rows as
 * string-to-string maps, a total count and an error message.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.eqx;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class InvQueryResp {
    @JsonProperty("status")
    private String status;

    @JsonProperty("resultType")
    private String resultType;

    /**
     * Each item is one map whose keys and values are Strings, so every value is held as text and
     * callers convert it as needed.
     */
    @JsonProperty("items")
    private List<Map<String, String>> items;

    /**
     * totalNum is a separate field from items.size(); as a primitive long it reads 0 when the key
     * is absent.
     */
    @JsonProperty("totalNum")
    private long totalNum;

    @JsonProperty("errMsg")
    private String errMsg;

    public String getStatus() {
        return status;
    }

    public String getResultType() {
        return resultType;
    }

    public List<Map<String, String>> getItems() {
        return items;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("resultType")
    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    @JsonProperty("items")
    public void setItems(List<Map<String, String>> items) {
        this.items = items;
    }

    @JsonProperty("totalNum")
    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    @JsonProperty("errMsg")
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

}
