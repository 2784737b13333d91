/*
 * Wraps a list of detail items under the JSON key data, with keys fixed by the field and getter
 * annotations.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 设备配置异常画像详情
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConfigDetailRestResponse {
    /**
     * 异常配置详情
     */
    @Valid
    @JsonProperty("data")
    private List<ConfigDetailInfoDto> data = new ArrayList<ConfigDetailInfoDto>();

    /**
     * getData returns an empty list until setData runs, but setData may store null.
     */
    @JsonProperty("data")
    public List<ConfigDetailInfoDto> getData() {
        return data;
    }

    public void setData(List<ConfigDetailInfoDto> data) {
        this.data = data;
    }
}
