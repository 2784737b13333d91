/*
 * Reports whether a configuration correction run was started, as a single Integer status that
 * stays null until the service sets it.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 配置纠错执行结果：1已开始，0已有任务在执行
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ExecuteConfigCorrectStatusResponse {
    /**
     * 状态
     */
    @Valid
    @JsonProperty("status")
    private Integer status = null;

    /**
     * Serialized under the key status, so a status that was never set appears as null.
     */
    @JsonProperty("status")
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
