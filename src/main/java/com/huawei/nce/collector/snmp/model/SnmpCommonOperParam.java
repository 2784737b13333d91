/*
 * Jackson-mapped request for one collection operation: the target element under ne-params, a
 * feature string, a list of per-item parameters, two callback URLs and an operation id. JSON keys
 * come from the annotations because only fields are auto-detected, and unknown keys are skipped
 * when reading. sessionID has no annotation and still maps under its field name through field
 * detection.
 */
package com.huawei.nce.collector.snmp.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * snmp采集组件操作下发的参数
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpCommonOperParam {
    @JsonProperty("ne-params")
    private SnmpCommonNEParam neParams;
    @JsonProperty("feature")
    private String feature;
    /**
     * Starts empty, so a request without item-params yields an empty list rather than null. An
     * explicit JSON null still sets null through the setter.
     */
    @JsonProperty("item-params")
    private List<SnmpCommonItemParam> itemParams = new ArrayList<>();
    /**
     * callback-url and driver-callback-url are stored exactly as received; nothing in this class
     * checks or chooses between them.
     */
    @JsonProperty("callback-url")
    private String callbackUrl;
    @JsonProperty("driver-callback-url")
    private String driverCallbackUrl;
    private String sessionID;
    /**
     * The setter is annotated and the getter is not, but the annotated field keeps the key
     * operationId for both reading and writing.
     */
    @JsonProperty("operationId")
    private String operationId;

    @JsonProperty("ne-params")
    public SnmpCommonNEParam getNeParams() {
        return neParams;
    }

    @JsonProperty("feature")
    public String getFeature() {
        return feature;
    }

    @JsonProperty("item-params")
    public List<SnmpCommonItemParam> getItemParams() {
        return itemParams;
    }

    @JsonProperty("callback-url")
    public String getCallbackUrl() {
        return callbackUrl;
    }

    @JsonProperty("driver-callback-url")
    public String getDriverCallbackUrl() {
        return driverCallbackUrl;
    }

    @JsonProperty("ne-params")
    public void setNeParams(SnmpCommonNEParam neParams) {
        this.neParams = neParams;
    }

    @JsonProperty("feature")
    public void setFeature(String feature) {
        this.feature = feature;
    }

    @JsonProperty("item-params")
    public void setItemParams(List<SnmpCommonItemParam> itemParams) {
        this.itemParams = itemParams;
    }

    @JsonProperty("callback-url")
    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    @JsonProperty("driver-callback-url")
    public void setDriverCallbackUrl(String driverCallbackUrl) {
        this.driverCallbackUrl = driverCallbackUrl;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    @JsonProperty("operationId")
    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getOperationId() {
        return operationId;
    }
}
