/*
 * Carries one result of an abnormal-indicator portrait query as JSON. The data list holds
 * KpiPortraitInfoDto entries, and totalNum holds a separate count that nothing here ties to the
 * list's size. Jackson reads and writes the fields directly and drops unknown keys.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 指标异常画像查询结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiExceptionRestResponse {
    /**
     * 指标异常画像
     */
    @Valid
    @JsonProperty("data")
    private List<KpiPortraitInfoDto> data = new ArrayList<KpiPortraitInfoDto>();

    /**
     * 总数
     */
    @Valid
    @JsonProperty("totalNum")
    private Integer totalNum = null;

    @JsonProperty("data")
    public List<KpiPortraitInfoDto> getData() {
        // Returns the live list, so adding to it changes what is serialized. It starts empty
        // rather than null.
        return data;
    }

    public void setData(List<KpiPortraitInfoDto> data) {
        // Passing null replaces the empty default, and the getter then returns null.
        this.data = data;
    }

    @JsonProperty("totalNum")
    public Integer getTotalNum() {
        // Has no default, so it stays null until it is set.
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }
}
