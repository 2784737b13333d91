/*
 * Carries a connector reply as JSON: an id under the key connector_id, plus an error code and
 * message under errorCode and errorMsg. Jackson reads and writes the fields directly, the
 * annotated getters name the same keys, and unknown keys in incoming JSON are skipped. A new
 * instance holds a null code and the message "Successful." until a setter changes them.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class MgrConnectorResponse extends BaseResponse {


    @Valid
    @JsonProperty("connector_id")
    private String connectorId = null;

    @Valid
    @JsonProperty("errorCode")
    private String errorCode = null;

    @Valid
    @JsonProperty("errorMsg")
    private String errorMsg = "Successful.";

    @JsonProperty("connector_id")
    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    /**
     * Overrides the base getter so that callers holding a BaseResponse reference read this class's
     * own errorCode field.
     */
    @Override
    @JsonProperty("errorCode")
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    @JsonProperty("errorMsg")
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
