/*
 * Carries the on/off switch for config inspection as an Integer. Nothing here limits the value to
 * 1 or 0, and a missing key leaves null.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 配置巡检开关：1开启，0关闭
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConfigStatusParam {
    /**
     * 开关
     */
    @Valid
    @JsonProperty("enable")
    private Integer enable = null;

    /**
     * Serialized under enable, so an unset switch is written out as null.
     */
    @JsonProperty("enable")
    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }
}
