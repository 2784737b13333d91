/*
 * Jackson-mapped result of one collection item: its name, rows of name-to-value strings, a
 * name2nextoid string map, and an error index, code and text. Fields are detected at any
 * visibility and getter/setter auto-detection is off, so the @JsonProperty names define the
 * hyphenated JSON keys, and unknown keys are ignored when reading. The defaults describe success
 * (empty collections, zeros and "Successful."), so a caller only sets the fields that differ.
 */
package com.huawei.nce.collector.snmp.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SNMP采集单元单项操作的响应
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpCommonItemResp {
    @JsonProperty("item-name")
    private String itemName;
    /**
     * Each map is one row of name-to-value strings. The list starts empty rather than null, so
     * callers can add rows without creating it first.
     */
    @JsonProperty("resp-data")
    private List<Map<String, String>> respData = new ArrayList<>();
    /**
     * Serialized under the key name2nextoid; it starts empty, so a response that never fills it
     * still writes an empty object.
     */
    @JsonProperty("name2nextoid")
    private Map<String, String> name2nextoid = new HashMap<>();
    /**
     * errorIndex, originalCode and errorInfo start at success values, so a response that no code
     * marks as failed is serialized as successful.
     */
    @JsonProperty("error-index")
    private Integer errorIndex = 0;
    @JsonProperty("original-code")
    private Integer originalCode = 0;
    @JsonProperty("error-info")
    private String errorInfo = "Successful.";

    @JsonProperty("item-name")
    public String getItemName() {
        return itemName;
    }

    @JsonProperty("resp-data")
    public List<Map<String, String>> getRespData() {
        return respData;
    }

    @JsonProperty("name2nextoid")
    public Map<String, String> getName2nextoid() {
        return name2nextoid;
    }

    @JsonProperty("error-index")
    public Integer getErrorIndex() {
        return errorIndex;
    }

    @JsonProperty("original-code")
    public Integer getOriginalCode() {
        return originalCode;
    }

    @JsonProperty("error-info")
    public String getErrorInfo() {
        return errorInfo;
    }

    @JsonProperty("item-name")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @JsonProperty("resp-data")
    public void setRespData(List<Map<String, String>> respData) {
        // Replaces the whole list; a null argument leaves resp-data null instead of empty.
        this.respData = respData;
    }

    @JsonProperty("name2nextoid")
    public void setName2nextoid(Map<String, String> name2nextoid) {
        this.name2nextoid = name2nextoid;
    }

    @JsonProperty("error-index")
    public void setErrorIndex(Integer errorIndex) {
        this.errorIndex = errorIndex;
    }

    @JsonProperty("original-code")
    public void setOriginalCode(Integer originalCode) {
        this.originalCode = originalCode;
    }

    @JsonProperty("error-info")
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
