/*
 * JSON-bound calibration tactic holding a service type, a record type and a string-to-string map
 * of items. Jackson reads and writes the fields directly, with getter and setter detection off. It
 * skips properties it does not know.
 */
package com.huawei.nce.collector.model.wlancalibration;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY,
    getterVisibility = Visibility.NONE,
    setterVisibility = Visibility.NONE)
public class CalibrationTacticsParam {
    @Valid
    @JsonProperty("serviceType")
    private Integer serviceType;

    @Valid
    @JsonProperty("recordType")
    private Integer recordType;

    @Valid
    @JsonProperty("items")
    private Map<String, String> items = new HashMap<>();

    @JsonProperty("serviceType")
    public Integer getServiceType() {
        return serviceType;
    }

    @JsonProperty("recordType")
    public Integer getRecordType() {
        return recordType;
    }

    @JsonProperty("items")
    public Map<String, String> getItems() {
        // Returns the live map; edits by callers change this object's items.
        return items;
    }

    @JsonProperty("serviceType")
    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    @JsonProperty("recordType")
    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    @JsonProperty("items")
    public void setItems(Map<String, String> items) {
        // Replaces the whole map, and a null argument removes the empty default.
        this.items = items;
    }
}
