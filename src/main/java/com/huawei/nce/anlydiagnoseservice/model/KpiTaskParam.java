/*
 * Describes indicator collection for one device. It holds a time window from startTime to endTime,
 * the device's time zone offset in milliseconds, how many of the most recent files to collect, and
 * the list of KpiInfo indicators. Nothing here checks that startTime comes before endTime or that
 * fileNums is positive, so values pass through as received.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 一台设备的指标采集参数
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiTaskParam {
    /**
     * 设备id
     */
    @Valid
    @JsonProperty("deviceId")
    private String deviceId = null;

    /**
     * 开始时间
     */
    @Valid
    @JsonProperty("startTime")
    private Long startTime = null;

    /**
     * 结束时间
     */
    @Valid
    @JsonProperty("endTime")
    private Long endTime = null;

    /**
     * 设备时区偏移（毫秒）
     */
    @Valid
    @JsonProperty("occurTimeRawOffset")
    private Long occurTimeRawOffset = null;

    /**
     * 采集最近的文件个数
     */
    @Valid
    @JsonProperty("fileNums")
    private Integer fileNums = null;

    /**
     * 指标
     */
    @Valid
    @JsonProperty("kpiInfos")
    private List<KpiInfo> kpiInfos = new ArrayList<KpiInfo>();

    @JsonProperty("deviceId")
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @JsonProperty("startTime")
    public Long getStartTime() {
        // startTime and endTime are nullable Longs, and their unit is not fixed here.
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    @JsonProperty("endTime")
    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    @JsonProperty("occurTimeRawOffset")
    public Long getOccurTimeRawOffset() {
        // Given in milliseconds, so an offset of eight hours arrives as 28800000.
        return occurTimeRawOffset;
    }

    public void setOccurTimeRawOffset(Long occurTimeRawOffset) {
        this.occurTimeRawOffset = occurTimeRawOffset;
    }

    @JsonProperty("fileNums")
    public Integer getFileNums() {
        // fileNums sets how many of the most recent files to collect. It is null when absent.
        return fileNums;
    }

    public void setFileNums(Integer fileNums) {
        this.fileNums = fileNums;
    }

    @JsonProperty("kpiInfos")
    public List<KpiInfo> getKpiInfos() {
        // Returns the live list, which starts empty, so appends go straight into the serialized
        // request. @Valid on the field makes bean validation check each KpiInfo in turn.
        return kpiInfos;
    }

    public void setKpiInfos(List<KpiInfo> kpiInfos) {
        // Passing null replaces the empty default list.
        this.kpiInfos = kpiInfos;
    }
}
