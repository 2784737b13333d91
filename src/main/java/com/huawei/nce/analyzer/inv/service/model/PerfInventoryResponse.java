/*
 * Holds one page of instance inventory as a Jackson bean: an error code and message, a total
 * record count, the count in this batch, and the page data as a map of string keys to
 * string-to-string maps. Unknown JSON keys are ignored, and missing ones leave 0, null or an empty
 * map.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * 一页资源实例库存：按资源ID的属性数据。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class PerfInventoryResponse {

    @JsonProperty("errorCode")
    private int errorCode = 0;

    @JsonProperty("errorMsg")
    private String errorMsg = null;

    /**
     * totalRecords and currentBatchCount are independent ints, and nothing here checks that the
     * batch count fits within the total or matches the size of data.
     */
    @JsonProperty("totalRecords")
    private int totalRecords = 0;

    @JsonProperty("currentBatchCount")
    private int currentBatchCount = 0;

    @JsonProperty("data")
    private Map<String, Map<String, String>> data = new HashMap<String, Map<String, String>>();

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

    @JsonProperty("currentBatchCount")
    public int getCurrentBatchCount() {
        return currentBatchCount;
    }

    public void setCurrentBatchCount(int currentBatchCount) {
        this.currentBatchCount = currentBatchCount;
    }

    /**
     * Returns the live map, so edits made by callers change this response.
     */
    @JsonProperty("data")
    public Map<String, Map<String, String>> getData() {
        return data;
    }

    public void setData(Map<String, Map<String, String>> data) {
        this.data = data;
    }
}
