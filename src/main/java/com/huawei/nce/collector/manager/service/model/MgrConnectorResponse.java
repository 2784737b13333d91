/*
 * Extends BaseResponse with a connector ID plus an error code and message, which Jackson binds to
 * JSON through the fields.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MgrConnectorResponse extends BaseResponse {

    /**
     * The key styles are mixed: connector_id uses snake_case while errorCode and errorMsg stay
     * camelCase. MatchedNeInfo uses error_code and error_msg instead, so the two response types do
     * not share error keys on the wire.
     */
    @Valid
    @JsonProperty("connector_id")
    private String connectorId = null;

    @Valid
    @JsonProperty("errorCode")
    private String errorCode = null;

    /**
     * Starts as "Successful.", so a reply without errorMsg keeps that text while errorCode stays
     * null.
     */
    @Valid
    @JsonProperty("errorMsg")
    private String errorMsg = "Successful.";

    /**
     * Get connectorId
     *
     * @return connectorId
     **/
    @JsonProperty("connector_id")
    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    /**
     * errorCode
     *
     * @return errorCode
     **/
    @Override
    @JsonProperty("errorCode")
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * errorMsg
     *
     * @return errorMsg
     **/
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
