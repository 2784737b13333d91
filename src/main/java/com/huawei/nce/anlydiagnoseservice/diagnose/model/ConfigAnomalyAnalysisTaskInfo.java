/*
 * Holds the state of one configuration-anomaly analysis task: its id, time window, status, type,
 * the devices it targets and that succeeded, a device count, and the outcome text or error detail.
 * Outside this package an instance can only be made through builder(), because both constructors
 * are package-private. Values are collected on the builder, copied in one step by build(), and can
 * then be changed freely with setters. Nothing is validated and no value is derived from another,
 * so each field holds exactly what the caller last set.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.model;

import java.util.List;

public class ConfigAnomalyAnalysisTaskInfo {
    private Long id;
    private Long startTime;
    private Long endTime;
    /**
     * Status is one of INIT, PROCESSING, SUCCESS or FAIL from ConfigAnomalyTaskStatusEnum, and is
     * null if the builder never set it.
     */
    private ConfigAnomalyTaskStatusEnum status;
    private ConfigAnomalyTaskTypeEnum taskType;
    private List<String> deviceIds;
    /**
     * Kept separately from deviceIds. Nothing here checks that these ids are a subset of deviceIds
     * or that the two lists agree in any way.
     */
    private List<String> successDeviceIds;
    private List<String> deviceNames;
    /**
     * A plain count that is not computed from deviceIds or deviceNames. If the builder never sets
     * it, it stays 0 even when the lists are filled.
     */
    private int deviceTotalNum;
    private String resultDescription;
    private String errorDetail;

    /**
     * Package-private, and reached from outside only through the builder. Each argument is stored
     * as given, with no null checks and no copying, so the lists stay shared with whoever passed
     * them in.
     */
    ConfigAnomalyAnalysisTaskInfo(Long id, Long startTime, Long endTime, ConfigAnomalyTaskStatusEnum status, ConfigAnomalyTaskTypeEnum taskType,
        List<String> deviceIds, List<String> successDeviceIds, List<String> deviceNames, int deviceTotalNum, String resultDescription, String errorDetail) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.taskType = taskType;
        this.deviceIds = deviceIds;
        this.successDeviceIds = successDeviceIds;
        this.deviceNames = deviceNames;
        this.deviceTotalNum = deviceTotalNum;
        this.resultDescription = resultDescription;
        this.errorDetail = errorDetail;
    }

    public Long getId() {
        return this.id;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public ConfigAnomalyTaskStatusEnum getStatus() {
        return this.status;
    }

    public ConfigAnomalyTaskTypeEnum getTaskType() {
        return this.taskType;
    }

    /**
     * Returns the stored list itself. Changes the caller makes to it show up in this object and in
     * any other instance built from the same builder.
     */
    public List<String> getDeviceIds() {
        return this.deviceIds;
    }

    public List<String> getSuccessDeviceIds() {
        return this.successDeviceIds;
    }

    public List<String> getDeviceNames() {
        return this.deviceNames;
    }

    public int getDeviceTotalNum() {
        return this.deviceTotalNum;
    }

    public String getResultDescription() {
        return this.resultDescription;
    }

    public String getErrorDetail() {
        return this.errorDetail;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setStatus(ConfigAnomalyTaskStatusEnum status) {
        this.status = status;
    }

    public void setTaskType(ConfigAnomalyTaskTypeEnum taskType) {
        this.taskType = taskType;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setSuccessDeviceIds(List<String> successDeviceIds) {
        this.successDeviceIds = successDeviceIds;
    }

    public void setDeviceNames(List<String> deviceNames) {
        this.deviceNames = deviceNames;
    }

    public void setDeviceTotalNum(int deviceTotalNum) {
        this.deviceTotalNum = deviceTotalNum;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    /**
     * Entry point for creating an instance. Each call returns a new, empty builder, so builders
     * never share values.
     */
    public static ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder builder() {
        return new ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder();
    }

    /**
     * Mutable, fluent builder: each setter stores its value and returns the same builder, so calls
     * can be chained in any order and a later call to the same setter overwrites an earlier one.
     */
    public static class ConfigAnomalyAnalysisTaskInfoBuilder {
        private Long id;
        private Long startTime;
        private Long endTime;
        private ConfigAnomalyTaskStatusEnum status;
        private ConfigAnomalyTaskTypeEnum taskType;
        private List<String> deviceIds;
        private List<String> successDeviceIds;
        private List<String> deviceNames;
        /**
         * Defaults to 0 when deviceTotalNum(...) is not called. The object fields default to null.
         */
        private int deviceTotalNum;
        private String resultDescription;
        private String errorDetail;

        /**
         * Package-private, so code outside this package must obtain a builder through builder().
         */
        ConfigAnomalyAnalysisTaskInfoBuilder() {
        }

        public ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder id(Long id) {
            this.id = id;
            return this;
        }

        public ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder endTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder status(ConfigAnomalyTaskStatusEnum status) {
            this.status = status;
            return this;
        }

        public ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder taskType(ConfigAnomalyTaskTypeEnum taskType) {
            this.taskType = taskType;
            return this;
        }

        public ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder deviceIds(List<String> deviceIds) {
            this.deviceIds = deviceIds;
            return this;
        }

        public ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder successDeviceIds(List<String> successDeviceIds) {
            this.successDeviceIds = successDeviceIds;
            return this;
        }

        public ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder deviceNames(List<String> deviceNames) {
            this.deviceNames = deviceNames;
            return this;
        }

        public ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder deviceTotalNum(int deviceTotalNum) {
            this.deviceTotalNum = deviceTotalNum;
            return this;
        }

        public ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder resultDescription(String resultDescription) {
            this.resultDescription = resultDescription;
            return this;
        }

        public ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder errorDetail(String errorDetail) {
            this.errorDetail = errorDetail;
            return this;
        }

        /**
         * Passes the builder's current values to the constructor in its parameter order. It can be
         * called more than once, and each call yields a new instance. Those instances share the
         * same list references, so a list changed after build() affects all of them.
         */
        public ConfigAnomalyAnalysisTaskInfo build() {
            return new ConfigAnomalyAnalysisTaskInfo(this.id, this.startTime, this.endTime, this.status, this.taskType, this.deviceIds, this.successDeviceIds, this.deviceNames, this.deviceTotalNum, this.resultDescription, this.errorDetail);
        }

        @Override
        public String toString() {
            // Prints every builder field in constructor order. Lists are rendered through their
            // own toString, and unset fields appear as null, or as 0 for deviceTotalNum.
            return "ConfigAnomalyAnalysisTaskInfo.ConfigAnomalyAnalysisTaskInfoBuilder(id=" + this.id + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", status=" + this.status + ", taskType=" + this.taskType + ", deviceIds=" + this.deviceIds + ", successDeviceIds=" + this.successDeviceIds + ", deviceNames=" + this.deviceNames + ", deviceTotalNum=" + this.deviceTotalNum + ", resultDescription=" + this.resultDescription + ", errorDetail=" + this.errorDetail + ")";
        }
    }
}
