/*
 * Carries a device query result: a total count and a list of DeviceInfo entries. The list starts
 * empty and the total starts null.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 设备查询结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class DeviceQueryResponse {
    /**
     * 设备总数
     */
    @Valid
    @JsonProperty("totalNum")
    private Long totalNum = null;

    /**
     * 设备
     */
    @Valid
    @JsonProperty("deviceInfos")
    private List<DeviceInfo> deviceInfos = new ArrayList<DeviceInfo>();

    /**
     * The total is a Long here, whereas ConfigExceptionRestResponse keeps its totalNum as an
     * Integer, so the same JSON key maps to different Java types.
     */
    @JsonProperty("totalNum")
    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Returns the live list reference, so appended devices become part of this response.
     */
    @JsonProperty("deviceInfos")
    public List<DeviceInfo> getDeviceInfos() {
        return deviceInfos;
    }

    public void setDeviceInfos(List<DeviceInfo> deviceInfos) {
        this.deviceInfos = deviceInfos;
    }
}
