/*
 * Reports the outcome of a root-cause marking request: the profile id, the resulting isRootCause
 * flag and a result message. Unlike RootCauseChangeReqparam it carries no type field. Every field
 * starts null until it is set.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 标记画像根因的结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RootCauseChangeResp {
    /**
     * 画像id
     */
    @Valid
    @JsonProperty("id")
    private String id = null;

    /**
     * 是否为根因
     */
    @Valid
    @JsonProperty("isRootCause")
    private Boolean isRootCause = null;

    /**
     * 结果
     */
    @Valid
    @JsonProperty("resultMessage")
    private String resultMessage = null;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The type is Boolean, not boolean, so an unset flag is written as null under Jackson's
     * default settings rather than as false.
     */
    @JsonProperty("isRootCause")
    public Boolean getIsRootCause() {
        return isRootCause;
    }

    public void setIsRootCause(Boolean isRootCause) {
        this.isRootCause = isRootCause;
    }

    @JsonProperty("resultMessage")
    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * resultMessage is free text; the caller sets it and nothing here derives it.
     */
    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
