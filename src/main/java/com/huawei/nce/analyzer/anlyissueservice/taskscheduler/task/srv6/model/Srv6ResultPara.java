/*
 * Holds one result entry of an SRv6 operation as JSON: an object id under "object-id", a
 * description under "desc" and a numeric error code under "errorCode". Fields are bound directly,
 * each accessor repeats its key, and unknown keys are skipped on input.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * SRV6模型对象
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class Srv6ResultPara {
    /**
     * 对象Id
     */
    @Valid
    @JsonProperty("object-id")
    private String objectId = null;

    /**
     * 描述
     */
    @Valid
    @JsonProperty("desc")
    private String desc = null;

    /**
     * 错误码
     */
    @Valid
    @JsonProperty("errorCode")
    private int errorCode = 0;

    @JsonProperty("object-id")
    public String getObjectId() {
        return objectId;
    }

    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    /**
     * The error code is a primitive int, so a missing "errorCode" key leaves it at 0, the same
     * value a sender could send explicitly.
     */
    @JsonProperty("errorCode")
    public int getErrorCode() {
        return errorCode;
    }

    @JsonProperty("object-id")
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @JsonProperty("desc")
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @JsonProperty("errorCode")
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
