/*
 * Jackson-bound request carrying a string-to-string map of ping parameters and a session ID, with
 * unknown JSON keys ignored.
 */
package com.huawei.nce.collector.snmp.model;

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
public class SnmpCommonPingRequest {

    /**
     * Starts as an empty map, so a request built without ping-params yields an empty map rather
     * than null unless setPingParams passes null.
     */
    @Valid
    @JsonProperty("ping-params")
    private Map<String, String> pingParams = new HashMap<>();
    /**
     * Bean Validation limits the session ID to at most 1024 characters; a null session ID passes
     * this check.
     */
    @Size(max = 1024, min = 0)
    @Valid
    @JsonProperty("sessionID")
    private String sessionID;

    /**
     * 获取ping参数
     * @return map
     */
    @JsonProperty("ping-params")
    public Map<String, String> getPingParams() {
        // Returns the stored map itself, so entries added by the caller change this request.
        return this.pingParams;
    }

    /**
     * 获取sessionID
     * @return 字符串
     */
    @JsonProperty("sessionID")
    public String getSessionID() {
        return this.sessionID;
    }

    /**
     * 设置ping参数
     * @param pingParams map
     */
    @JsonProperty("ping-params")
    public void setPingParams(Map<String, String> pingParams) {
        this.pingParams = pingParams;
    }

    /**
     * 设置sessionID
     * @param sessionID 字符串
     */
    @JsonProperty("sessionID")
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

}
