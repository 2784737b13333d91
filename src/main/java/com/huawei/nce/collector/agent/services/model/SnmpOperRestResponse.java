/*
 * Returns the outcome of an SNMP operation over REST: an operation identifier, an error code and
 * message, and a list of per-item results. It overrides the inherited error accessors with its own
 * fields under the snake_case keys error_code and error_msg, so its JSON differs from
 * StatusResponse, which uses camelCase keys. The message defaults to "Successful." and the item
 * list starts empty.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * SnmpOperRestResponse.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpOperRestResponse extends RestResponse {
    /**
     * The pattern must match the whole value, so it accepts an empty or all-whitespace string, or
     * exactly 19 digits: "" and a 19-digit string pass, but 18 digits fail. Null passes.
     */
    @JsonProperty("operationId")
    @Size(min = 0, max = 19)
    @Pattern(regexp = "^\\s*|\\d{19}$")
    @Valid
    private String operationId = null;

    @JsonProperty("error_code")
    @Valid
    private String errorCode = null;

    @JsonProperty("error_msg")
    @Valid
    private String errorMsg = "Successful.";

    /**
     * Starts empty, and the getter returns this same list, so callers can add items to it
     * directly.
     */
    @JsonProperty("resultItems")
    @Valid
    private List<SnmpOperResponseItem> resultItems = new ArrayList<>();

    public SnmpOperRestResponse() {
    }

    /**
     * operation id.
     *
     * @return String operation id
     */
    @JsonProperty("operationId")
    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    /**
     * error code.
     *
     * @return String error code
     */
    @Override
    @JsonProperty("error_code")
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * error message.
     *
     * @return String error message.
     */
    @Override
    @JsonProperty("error_msg")
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * result items.
     *
     * @return List of SnmpOperResponseItem
     */
    @JsonProperty("resultItems")
    public List<SnmpOperResponseItem> getResultItems() {
        return resultItems;
    }

    public void setResultItems(List<SnmpOperResponseItem> resultItems) {
        this.resultItems = resultItems;
    }
}
