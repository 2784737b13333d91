/*
 * Request to mark or unmark a profile, identified by id and type, as a root cause. Jackson maps
 * type from one of three enum constants and isRootCause from a JSON boolean. All fields default to
 * null and unknown keys are ignored.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 标记或取消标记画像根因
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RootCauseChangeReqparam {
    /**
     * TypeEnum
     */
    public enum TypeEnum {
        @JsonProperty("CONFIG")
        CONFIG,

        @JsonProperty("CONFIG_CHANGE")
        CONFIG_CHANGE,

        @JsonProperty("KPI")
        KPI
    }

    /**
     * 画像id
     */
    @Valid
    @JsonProperty("id")
    private String id = null;

    /**
     * 画像类型
     */
    @Valid
    @JsonProperty("type")
    private TypeEnum type = null;

    /**
     * 是否为根因
     */
    @Valid
    @JsonProperty("isRootCause")
    private Boolean isRootCause = null;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("type")
    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    /**
     * isRootCause is a Boolean wrapper, so an absent value is null, which is distinct from an
     * explicit false.
     */
    @JsonProperty("isRootCause")
    public Boolean getIsRootCause() {
        return isRootCause;
    }

    public void setIsRootCause(Boolean isRootCause) {
        this.isRootCause = isRootCause;
    }
}
