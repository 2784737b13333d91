/*
 * Pairs the moment a KPI fault occurred with a list of fault detail entries. Jackson binds both
 * fields directly and skips unknown keys; the detail list starts empty and errorTime starts null.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 指标故障详情返回值
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class KpiFaultDetailResponse {
    /**
     * Boxed Long, so null means no fault time was given rather than zero.
     */
    @Valid
    @JsonProperty("errorTime")
    private Long errorTime = null;

    @Valid
    @JsonProperty("data")
    private List<KpiFaultDetailDto> data = new ArrayList<KpiFaultDetailDto>();

    /**
     * 获取故障时刻
     **/
    @JsonProperty("errorTime")
    public Long getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(Long errorTime) {
        this.errorTime = errorTime;
    }

    /**
     * 获取故障信息
     **/
    @JsonProperty("data")
    public List<KpiFaultDetailDto> getData() {
        return data;
    }

    public void setData(List<KpiFaultDetailDto> data) {
        this.data = data;
    }
}
