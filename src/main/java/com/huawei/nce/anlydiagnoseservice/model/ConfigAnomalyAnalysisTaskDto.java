/*
 * Carries one analysis task to and from JSON: id, time span, status, type, joined device ids and
 * names, device count and result text. Every field is boxed and starts null, so absent values stay
 * null rather than 0. Auto-detection sees all fields but no unannotated accessor, so the
 * @JsonProperty names on fields and getters fix the JSON keys, and the plain setters serve Java
 * callers.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 配置纠错任务信息
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConfigAnomalyAnalysisTaskDto {
    /**
     * 任务id
     */
    @Valid
    @JsonProperty("id")
    private Long id = null;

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
     * 任务状态
     */
    @Valid
    @JsonProperty("status")
    private String status = null;

    /**
     * 任务类型
     */
    @Valid
    @JsonProperty("taskType")
    private String taskType = null;

    /**
     * 设备id
     */
    @Valid
    @JsonProperty("deviceIds")
    private String deviceIds = null;

    /**
     * 设备名称
     */
    @Valid
    @JsonProperty("deviceNames")
    private String deviceNames = null;

    /**
     * 设备总数
     */
    @Valid
    @JsonProperty("deviceTotalNum")
    private Integer deviceTotalNum = null;

    /**
     * 结果描述
     */
    @Valid
    @JsonProperty("resultDescription")
    private String resultDescription = null;

    /**
     * A Long id allows values beyond int range; it reads null until set.
     */
    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * startTime and endTime pass through unchanged; no unit or time zone conversion happens in
     * this class.
     */
    @JsonProperty("startTime")
    public Long getStartTime() {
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

    /**
     * status and taskType are free strings; no set of allowed values is enforced here.
     */
    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("taskType")
    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * deviceIds is one joined string, not a list; splitting it is left to callers.
     */
    @JsonProperty("deviceIds")
    public String getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    @JsonProperty("deviceNames")
    public String getDeviceNames() {
        return deviceNames;
    }

    public void setDeviceNames(String deviceNames) {
        this.deviceNames = deviceNames;
    }

    /**
     * deviceTotalNum is boxed, so unboxing it to int while it is unset throws
     * NullPointerException.
     */
    @JsonProperty("deviceTotalNum")
    public Integer getDeviceTotalNum() {
        return deviceTotalNum;
    }

    public void setDeviceTotalNum(Integer deviceTotalNum) {
        this.deviceTotalNum = deviceTotalNum;
    }

    @JsonProperty("resultDescription")
    public String getResultDescription() {
        return resultDescription;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }
}
