/*
 * Response reporting whether KPI tagging is enabled, as one nullable Boolean written under the key
 * enable.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * KPI打标开关状态
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiTagGetConfigStatusResponse {
    /**
     * 开关
     */
    @Valid
    @JsonProperty("enable")
    private Boolean enable = null;

    @JsonProperty("enable")
    public Boolean getEnable() {
        // If it is never set, the response carries enable as null rather than false.
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
