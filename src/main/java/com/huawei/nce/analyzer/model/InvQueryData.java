/*
 * Holds one inventory query response: an error code and message, the endItr string, a record
 * count, the last synchronisation time, and four nested maps named for added, deleted, modified
 * and relation data. Each map runs from a string key to an inner map from string keys to lists of
 * strings. Jackson reads and writes the fields directly, with getter and setter detection off, and
 * skips unknown keys. Getters return the stored maps themselves, so callers that change them
 * change this object.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InvQueryData {
    @Valid
    @JsonProperty("errorCode")
    private int errorCode;

    /**
     * The four maps start as empty HashMaps and the scalars at 0 or null, so a response whose JSON
     * omits a section still yields an empty map instead of null, and an absent errorCode reads as
     * 0.
     */
    public InvQueryData() {
        errorCode = 0;
        errorMsg = null;
        endItr = null;
        totalRecords = 0;
        lastSynchTime = 0;
        invAddedData = new HashMap<String, Map<String, List<String>>>();
        invDeletedData = new HashMap<String, Map<String, List<String>>>();
        invModifyData = new HashMap<String, Map<String, List<String>>>();
        relData = new HashMap<String, Map<String, List<String>>>();
    }

    @JsonProperty("errorCode")
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Valid
    @JsonProperty("errorMsg")
    private String errorMsg;

    @JsonProperty("errorMsg")
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Valid
    @JsonProperty("endItr")
    private String endItr;

    @JsonProperty("endItr")
    public String getEndItr() {
        return endItr;
    }

    public void setEndItr(String endItr) {
        this.endItr = endItr;
    }

    /**
     * totalRecords and lastSynchTime are primitive longs, so when the JSON lacks them they stay 0
     * and can never be null.
     */
    @Valid
    @JsonProperty("totalRecords")
    private long totalRecords;

    @JsonProperty("totalRecords")
    public long getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(long totalRecords) {
        this.totalRecords = totalRecords;
    }

    @Valid
    @JsonProperty("lastSynchTime")
    private long lastSynchTime;

    @JsonProperty("lastSynchTime")
    public long getLastSynchTime() {
        return lastSynchTime;
    }

    public void setLastSynchTime(long lastSynchTime) {
        this.lastSynchTime = lastSynchTime;
    }

    /**
     * Two map levels: for example the JSON {"a":{"b":["x","y"]}} makes
     * invAddedData.get("a").get("b") the list [x, y]. invDeletedData, invModifyData and relData
     * use the same shape.
     */
    @Valid
    @JsonProperty("invAddedData")
    private Map<String, Map<String, List<String>>> invAddedData;

    @JsonProperty("invAddedData")
    public Map<String, Map<String, List<String>>> getInvAddedData() {
        return invAddedData;
    }

    /**
     * Keeps the caller's map reference, so the nested maps and lists are shared with the caller,
     * not copied; the other map setters behave the same way.
     */
    public void setInvAddedData(Map<String, Map<String, List<String>>> invAddedData) {
        this.invAddedData = invAddedData;
    }

    @Valid
    @JsonProperty("invDeletedData")
    private Map<String, Map<String, List<String>>> invDeletedData;

    @JsonProperty("invDeletedData")
    public Map<String, Map<String, List<String>>> getInvDeletedData() {
        return invDeletedData;
    }

    public void setInvDeletedData(Map<String, Map<String, List<String>>> invDeletedData) {
        this.invDeletedData = invDeletedData;
    }

    @Valid
    @JsonProperty("invModifyData")
    private Map<String, Map<String, List<String>>> invModifyData;

    @JsonProperty("invModifyData")
    public Map<String, Map<String, List<String>>> getInvModifyData() {
        return invModifyData;
    }

    public void setInvModifyData(Map<String, Map<String, List<String>>> invModifyData) {
        this.invModifyData = invModifyData;
    }

    @Valid
    @JsonProperty("relData")
    private Map<String, Map<String, List<String>>> relData;

    @JsonProperty("relData")
    public Map<String, Map<String, List<String>>> getRelData() {
        return relData;
    }

    public void setRelData(Map<String, Map<String, List<String>>> relData) {
        this.relData = relData;
    }

}
