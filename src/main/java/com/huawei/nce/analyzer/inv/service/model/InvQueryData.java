/*
 * Result type of queryIncrInventory in InvQueryServiceDelegate. It holds an error code and
 * message, an endItr string, a long total, a lastSynchTime value, and four maps for added,
 * deleted, modified and relation data. Each map goes from a String key to an inner map whose
 * values are lists of strings. Jackson binds fields directly, skips unknown keys and writes
 * through the annotated getters. Numbers default to 0, strings to null and maps to empty HashMaps.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class InvQueryData {

    /**
     * Primitive int, so an errorCode absent from the JSON leaves 0 rather than null, and a missing
     * value cannot be told apart from an explicit 0.
     */
    @Valid
    @JsonProperty("errorCode")
    private int errorCode = 0;

    @Valid
    @JsonProperty("errorMsg")
    private String errorMsg = null;

    /**
     * Stays null unless set; unlike the maps, there is no empty default.
     */
    @Valid
    @JsonProperty("endItr")
    private String endItr = null;

    /**
     * A long, so unlike InvDataResponse.totalRecords it can hold counts above 2147483647.
     */
    @Valid
    @JsonProperty("totalRecords")
    private long totalRecords = 0;

    /**
     * Same name and type as InvQueryRequest.lastSynchTime; the primitive long reads 0 when the
     * JSON omits it.
     */
    @Valid
    @JsonProperty("lastSynchTime")
    private long lastSynchTime = 0;

    /**
     * Example shape: {"k1":{"f":["a","b"]}} deserializes to outer key k1, whose inner map holds f
     * mapped to a two-element list of strings.
     */
    @Valid
    @JsonProperty("invAddedData")
    private Map<String, Map<String, List<String>>> invAddedData = new HashMap<String, Map<String, List<String>>>();

    @Valid
    @JsonProperty("invDeletedData")
    private Map<String, Map<String, List<String>>> invDeletedData = new HashMap<String, Map<String, List<String>>>();

    @Valid
    @JsonProperty("invModifyData")
    private Map<String, Map<String, List<String>>> invModifyData = new HashMap<String, Map<String, List<String>>>();

    /**
     * Relation data uses the same nested-map shape here, whereas InvDataResponse keeps relations
     * as a list of maps.
     */
    @Valid
    @JsonProperty("relData")
    private Map<String, Map<String, List<String>>> relData = new HashMap<String, Map<String, List<String>>>();

    /**
     * @return the errorCode
     */
    @JsonProperty("errorCode")
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode
     *            the errorCode to set
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @return the errorMsg
     */
    @JsonProperty("errorMsg")
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * @param errorMsg
     *            the errorMsg to set
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * @return the endItr
     */
    @JsonProperty("endItr")
    public String getEndItr() {
        return endItr;
    }

    /**
     * @param endItr
     *            the endItr to set
     */
    public void setEndItr(String endItr) {
        this.endItr = endItr;
    }

    /**
     * @return the totalRecords
     */
    @JsonProperty("totalRecords")
    public long getTotalRecords() {
        return totalRecords;
    }

    /**
     * @param totalRecords
     *            the totalRecords to set
     */
    public void setTotalRecords(long totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * @return the lastSynchTime
     */
    @JsonProperty("lastSynchTime")
    public long getLastSynchTime() {
        return lastSynchTime;
    }

    /**
     * @param lastSynchTime
     *            the lastSynchTime to set
     */
    public void setLastSynchTime(long lastSynchTime) {
        this.lastSynchTime = lastSynchTime;
    }

    /**
     * @return the invAddedData
     */
    @JsonProperty("invAddedData")
    public Map<String, Map<String, List<String>>> getInvAddedData() {
        return invAddedData;
    }

    /**
     * @param addData
     *            the invAddedData to set
     */
    public void setInvAddedData(Map<String, Map<String, List<String>>> addData) {
        // Keeps the passed map itself, so later puts by the caller show up in getInvAddedData;
        // null is stored as is.
        this.invAddedData = addData;
    }

    /**
     * @return the invDeletedData
     */
    @JsonProperty("invDeletedData")
    public Map<String, Map<String, List<String>>> getInvDeletedData() {
        return invDeletedData;
    }

    /**
     * @param invDeletedData
     *            the invDeletedData to set
     */
    public void setInvDeletedData(Map<String, Map<String, List<String>>> invDeletedData) {
        this.invDeletedData = invDeletedData;
    }

    /**
     * @return the invModifyData
     */
    @JsonProperty("invModifyData")
    public Map<String, Map<String, List<String>>> getInvModifyData() {
        return invModifyData;
    }

    /**
     * @param invModifyData
     *            the invModifyData to set
     */
    public void setInvModifyData(Map<String, Map<String, List<String>>> invModifyData) {
        this.invModifyData = invModifyData;
    }

    /**
     * @return the relData
     */
    @JsonProperty("relData")
    public Map<String, Map<String, List<String>>> getRelData() {
        return relData;
    }

    /**
     * @param relData
     *            the relData to set
     */
    public void setRelData(Map<String, Map<String, List<String>>> relData) {
        // As with the other setters, no copy is made and no null check is done.
        this.relData = relData;
    }

}
