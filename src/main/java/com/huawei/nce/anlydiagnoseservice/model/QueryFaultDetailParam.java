/*
 * Wraps a single device id for a profile detail lookup on configuration exceptions, read from the
 * JSON key "id" rather than "deviceId". The id stays null when the key is absent, because there is
 * no default and unknown keys are ignored.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 设备配置异常画像详情查询条件
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryFaultDetailParam {
    /**
     * 设备id
     */
    @Valid
    @JsonProperty("id")
    private String id = null;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
