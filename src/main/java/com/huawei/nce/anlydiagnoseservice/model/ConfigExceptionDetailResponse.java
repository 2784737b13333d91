/*
 * Pairs a device id with the list of its configuration anomaly details for JSON, under the keys
 * deviceId and configExceptionDetail.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 设备配置异常详情
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConfigExceptionDetailResponse {
    /**
     * 设备id
     */
    @Valid
    @JsonProperty("deviceId")
    private String deviceId = null;

    /**
     * 异常配置详情
     */
    @Valid
    @JsonProperty("configExceptionDetail")
    private List<ConfigExceptionDetail> configExceptionDetail = new ArrayList<ConfigExceptionDetail>();

    /**
     * deviceId starts null and is returned as stored; nothing here requires it to be set.
     */
    @JsonProperty("deviceId")
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The list starts empty and the getter returns that same list, not a copy, so callers may add
     * to it directly; the setter swaps in another list, null included.
     */
    @JsonProperty("configExceptionDetail")
    public List<ConfigExceptionDetail> getConfigExceptionDetail() {
        return configExceptionDetail;
    }

    public void setConfigExceptionDetail(List<ConfigExceptionDetail> configExceptionDetail) {
        this.configExceptionDetail = configExceptionDetail;
    }
}
