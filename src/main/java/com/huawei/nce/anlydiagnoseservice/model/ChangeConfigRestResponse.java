/*
 * Wraps one page of change records with the total match count for JSON. Field detection is open
 * while getter and setter detection is off, so only the annotated fields and getters define the
 * keys data and totalNum.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 配置变更画像查询结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ChangeConfigRestResponse {
    /**
     * 配置变更画像
     */
    @Valid
    @JsonProperty("data")
    private List<ConfigChangeInfoDto> data = new ArrayList<ConfigChangeInfoDto>();

    /**
     * 符合条件的总数
     */
    @Valid
    @JsonProperty("totalNum")
    private Integer totalNum = null;

    /**
     * data starts as an empty list, but setData can still replace it with null.
     */
    @JsonProperty("data")
    public List<ConfigChangeInfoDto> getData() {
        return data;
    }

    public void setData(List<ConfigChangeInfoDto> data) {
        this.data = data;
    }

    /**
     * totalNum stays null until set, which keeps "no count given" apart from a count of 0.
     */
    @JsonProperty("totalNum")
    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }
}
