/*
 * Carries the reply to an SNMP operation request as JSON: an operation id, an error code and
 * message, and a list of per-item results. Jackson binds the fields directly under their
 * @JsonProperty names and ignores unknown incoming properties. The error accessors override those
 * of RestResponse and use the fields declared here, which serialize as error_code and error_msg.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpOperRestResponse extends RestResponse {

    @Size(max = 19, min = 0)
    @Pattern(regexp = "^\\s*|\\d{19}$")
    @Valid
    @JsonProperty("operationId")
    private String operationId = null;

    @Valid
    @JsonProperty("error_code")
    private String errorCode = null;

    /**
     * Defaults to Successful. while errorCode defaults to null, so a response built without
     * setting either reads as a success.
     */
    @Valid
    @JsonProperty("error_msg")
    private String errorMsg = "Successful.";

    /**
     * Starts as an empty list rather than null, and the getter returns that same list, so callers
     * can append items directly; setResultItems can still replace it with null.
     */
    @Valid
    @JsonProperty("resultItems")
    private List<SnmpOperResponseItem> resultItems = new ArrayList<>();

    @JsonProperty("operationId")
    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    @Override
    @JsonProperty("error_code")
    public String getErrorCode() {
        return errorCode;
    }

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
    public List<SnmpOperResponseItem> getResultItems() {
        return resultItems;
    }

    public void setResultItems(List<SnmpOperResponseItem> resultItems) {
        this.resultItems = resultItems;
    }
}
