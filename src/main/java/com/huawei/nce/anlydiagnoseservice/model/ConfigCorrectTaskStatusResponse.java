/*
 * Wraps a single boxed status code for JSON under the key status.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 配置纠错任务状态：0有未完成的全量纠错任务，1没有
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConfigCorrectTaskStatusResponse {
    /**
     * 状态
     */
    @Valid
    @JsonProperty("status")
    private Integer status = null;

    /**
     * status stays null until set, so a response built without setStatus carries neither
     * documented code.
     */
    @JsonProperty("status")
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
