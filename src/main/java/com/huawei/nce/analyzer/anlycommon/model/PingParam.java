/*
 * Ping parameters of a test task, bound from JSON through the explicit setters, which carry the
 * same JSON names as the fields. There is no Lombok setter, so these public setters are the only
 * way to change values after creation, while Lombok supplies the getters. Unknown properties are
 * ignored.
 */
package com.huawei.nce.analyzer.anlycommon.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.ToString;

import javax.validation.Valid;

/**
  * @Description: NQA任务Ping类型的参数
  **/
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@ToString
public class PingParam {
    /**
     * Absent properties leave the int fields at 0 and replyType at null, so a zero cannot be told
     * apart from a missing value.
     */
    @Valid
    @JsonProperty("echoRequest")
    private int echoRequest;

    @Valid
    @JsonProperty("sendDistant")
    private int sendDistant;

    @Valid
    @JsonProperty("sendMessagelen")
    private int sendMessagelen;

    @Valid
    @JsonProperty("replyTimeOut")
    private int replyTimeOut;

    @Valid
    @JsonProperty("replyType")
    private String replyType;

    @Valid
    @JsonProperty("exp")
    private int exp;

    @Valid
    @JsonProperty("ttl")
    private int ttl;

    /**
     * Keys such as sendMessagelen and replyTimeOut are matched exactly as written, so the JSON
     * spelling must stay unchanged.
     */
    @JsonProperty("echoRequest")
    public void setEchoRequest(int echoRequest) {
        this.echoRequest = echoRequest;
    }

    @JsonProperty("sendDistant")
    public void setSendDistant(int sendDistant) {
        this.sendDistant = sendDistant;
    }

    @JsonProperty("sendMessagelen")
    public void setSendMessagelen(int sendMessagelen) {
        this.sendMessagelen = sendMessagelen;
    }

    @JsonProperty("replyTimeOut")
    public void setReplyTimeOut(int replyTimeOut) {
        this.replyTimeOut = replyTimeOut;
    }

    @JsonProperty("replyType")
    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    @JsonProperty("exp")
    public void setExp(int exp) {
        this.exp = exp;
    }

    @JsonProperty("ttl")
    public void setTtl(int ttl) {
        this.ttl = ttl;
    }
}
