/*
 * Response body for a ping request: an error code and message, a session id and a map of results,
 * serialized by Jackson. It overrides the parent's error accessors to read and write private
 * fields of this class, so the error values come from those fields.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PingResponse extends RestResponse {
    /**
     * Returns this class's own errorCode field. Whatever RestResponse keeps is not consulted by
     * this getter.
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

    @Override
    @JsonProperty("error_msg")
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @JsonProperty("error_code")
    @Valid
    private String errorCode = null;

    /**
     * errorCode defaults to null and this text defaults to "Successful.". Setting a failure code
     * without also setting the message leaves the success text in place.
     */
    @JsonProperty("error_msg")
    @Valid
    private String errorMsg = "Successful.";

    /**
     * Up to 1024 characters when validated; null passes.
     */
    @JsonProperty("sessionID")
    @Size(max = 1024, min = 0)
    @Valid
    private String sessionID = null;

    /**
     * Starts as an empty map, so a response with no results serializes as an empty object rather
     * than null.
     */
    @JsonProperty("ping_resps")
    @Valid
    private Map<String, String> pingResps = new HashMap<>();

    /**
     * 请求ID
     *
     * @return
     */
    @JsonProperty("sessionID")
    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * ip和ping结果
     *
     * @return
     */
    @JsonProperty("ping_resps")
    public Map<String, String> getPingResps() {
        return pingResps;
    }

    public void setPingResps(Map<String, String> pingResps) {
        this.pingResps = pingResps;
    }

}
