/*
 * Response to setting the KPI training switch, carrying only a resultCode string. The meaning of
 * each code is not defined here.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 设置KPI训练开关的结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiTrainPostConfigStatusResponse {
    /**
     * 结果码
     */
    @Valid
    @JsonProperty("resultCode")
    private String resultCode = null;

    @JsonProperty("resultCode")
    public String getResultCode() {
        // A free-form string, null until a caller sets it.
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
