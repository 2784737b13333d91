/*
 * Jackson-mapped top-level reply that extends SnmpCommonRestResponse with a list of
 * SnmpCommonOperResponseItem entries, plus its own error code, error message and session id. The
 * error accessors override the parent's, so code that holds the parent type reads and writes these
 * fields. The message defaults to "Successful." and the code to null.
 */
package com.huawei.nce.collector.snmp.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * snmp采集组件返回数据体
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpCommonOperRestResponse extends SnmpCommonRestResponse {
    @JsonProperty("resultItems")
    private List<SnmpCommonOperResponseItem> resultItems = new ArrayList<>();
    @JsonProperty("error_code")
    private String errorCode;
    @JsonProperty("error_msg")
    private String errorMsg = "Successful.";
    /**
     * Starts as an empty string, not null, and with field detection it is serialized under its
     * field name.
     */
    private String sessionID = "";

    @JsonProperty("resultItems")
    public List<SnmpCommonOperResponseItem> getResultItems() {
        return resultItems;
    }

    @Override
    @JsonProperty("error_code")
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * The setter carries no annotation; the annotated field still maps error_code when reading.
     */
    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    @JsonProperty("error_msg")
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @JsonProperty("resultItems")
    public void setResultItems(List<SnmpCommonOperResponseItem> resultItems) {
        this.resultItems = resultItems;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
