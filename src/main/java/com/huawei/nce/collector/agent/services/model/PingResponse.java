/*
 * Returns per-address ping results as JSON, together with an error code, an error message and a
 * session id. It extends RestResponse and overrides the error accessors so they use this class's
 * fields, which are serialized under the snake_case keys error_code and error_msg. Each result is
 * a JSON document stored as a string, so consumers must parse the values themselves.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class PingResponse extends RestResponse {

    /**
     * 错误码
     **/
    @Valid
    @JsonProperty("error_code")
    private String errorCode = null;

    /**
     * 错误消息
     **/
    @Valid
    @JsonProperty("error_msg")
    private String errorMsg = "Successful.";

    /**
     * session ID
     **/
    @Size(max = 1024, min = 0)
    @Valid
    @JsonProperty("sessionID")
    private String sessionID = null;

    /**
     * ping的统计数据,Key为待ping的Ip地址,Value为存储格式见下表.\\r\\n<br/>
     * "10.182.117.11": "{\\"ifName\\":\\"Ethernet0/0\\",\\"ipAddr\\":
     * \\"\\",\\"sourceIP\\":\\"10.182.118.193\\",
     * \\"pktSent\\":\\"2\\",\\"pktRcv\\":\\"2\\",\\"rrt\\":\\"7/10/13\\"}"
     * <br/>
     * 字段解释:<br/>
     * ifName -- >本端接口名 <br/>
     * ipAddr -- >本端接口IP地址 <br/>
     * sourceIP -- >业务平面地址 <br/>
     * pktSent -- >发送的pkt数量(发送的原始ping报文数) <br/>
     * pktRcv -- >收到ping响应的pkt数量 <br/>
     * rrt -- >最小时间/平均时间/最大时间 <br/>
     */
    @Valid
    @JsonProperty("ping_resps")
    private Map<String, String> pingResps = new HashMap<>();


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

    /**
     * Up to 1024 characters; null passes validation and is the default.
     */
    @JsonProperty("sessionID")
    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Starts as an empty map and is returned directly, so callers add entries to this instance's
     * map. After setPingResps(null), this getter returns null.
     */
    @JsonProperty("ping_resps")
    public Map<String, String> getPingResps() {
        return pingResps;
    }

    public void setPingResps(Map<String, String> pingResps) {
        this.pingResps = pingResps;
    }
}
