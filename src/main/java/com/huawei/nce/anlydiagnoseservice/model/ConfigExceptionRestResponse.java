/*
 * Wraps a list of per-device config-exception portraits and a device total for JSON, with the
 * fields bound directly and unknown keys ignored; the list defaults to empty and the total to
 * null.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 配置异常画像查询结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConfigExceptionRestResponse {
    /**
     * 配置异常画像
     */
    @Valid
    @JsonProperty("data")
    private List<ConfigPortraitInfoDto> data = new ArrayList<ConfigPortraitInfoDto>();

    /**
     * 设备总数
     */
    @Valid
    @JsonProperty("totalNum")
    private Integer totalNum = null;

    /**
     * Hands back the live list, so a caller's changes appear in this object.
     */
    @JsonProperty("data")
    public List<ConfigPortraitInfoDto> getData() {
        return data;
    }

    public void setData(List<ConfigPortraitInfoDto> data) {
        this.data = data;
    }

    /**
     * totalNum is set separately from data, and nothing here ties it to the list size.
     */
    @JsonProperty("totalNum")
    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }
}
