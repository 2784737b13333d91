/*
 * Describes one knowledge training task for listing: its id and name, the feature it trains, its
 * schedule and its run state. The schedule is held as a period in days, a next executeTime and an
 * enableSchedule switch. latestStartTime and latestEndTime record the most recent run, and
 * createTime records when the task was made. All eleven fields are wrappers or Strings that start
 * null, so any of them may be absent from the JSON. Unknown keys are ignored.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 知识训练任务
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TrainTaskDto {
    /**
     * 任务id
     */
    @Valid
    @JsonProperty("taskId")
    private String taskId = null;

    /**
     * 名称
     */
    @Valid
    @JsonProperty("name")
    private String name = null;

    /**
     * 特性id
     */
    @Valid
    @JsonProperty("featureId")
    private String featureId = null;

    /**
     * 特性名称
     */
    @Valid
    @JsonProperty("featureName")
    private String featureName = null;

    /**
     * 周期（天）
     */
    @Valid
    @JsonProperty("period")
    private Integer period = null;

    /**
     * 下次执行时间
     */
    @Valid
    @JsonProperty("executeTime")
    private Long executeTime = null;

    /**
     * 是否周期执行
     */
    @Valid
    @JsonProperty("enableSchedule")
    private Boolean enableSchedule = null;

    /**
     * 状态
     */
    @Valid
    @JsonProperty("state")
    private String state = null;

    /**
     * 最近开始时间
     */
    @Valid
    @JsonProperty("latestStartTime")
    private Long latestStartTime = null;

    /**
     * 最近结束时间
     */
    @Valid
    @JsonProperty("latestEndTime")
    private Long latestEndTime = null;

    /**
     * 创建时间
     */
    @Valid
    @JsonProperty("createTime")
    private Long createTime = null;

    @JsonProperty("taskId")
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("featureId")
    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    @JsonProperty("featureName")
    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    /**
     * period is an Integer count of days. Null means no period was given, and this class enforces
     * no range such as a positive value.
     */
    @JsonProperty("period")
    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    /**
     * The time values are Longs that this class never converts, so they pass between JSON and
     * callers unchanged.
     */
    @JsonProperty("executeTime")
    public Long getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(Long executeTime) {
        this.executeTime = executeTime;
    }

    /**
     * enableSchedule is a Boolean wrapper, so null means unspecified, which is not the same as
     * false.
     */
    @JsonProperty("enableSchedule")
    public Boolean getEnableSchedule() {
        return enableSchedule;
    }

    public void setEnableSchedule(Boolean enableSchedule) {
        this.enableSchedule = enableSchedule;
    }

    /**
     * state is a plain String, so any text is accepted; no enum limits its values here.
     */
    @JsonProperty("state")
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @JsonProperty("latestStartTime")
    public Long getLatestStartTime() {
        return latestStartTime;
    }

    public void setLatestStartTime(Long latestStartTime) {
        this.latestStartTime = latestStartTime;
    }

    /**
     * Nothing here orders latestStartTime against latestEndTime, so an end value earlier than the
     * start value is not rejected.
     */
    @JsonProperty("latestEndTime")
    public Long getLatestEndTime() {
        return latestEndTime;
    }

    public void setLatestEndTime(Long latestEndTime) {
        this.latestEndTime = latestEndTime;
    }

    @JsonProperty("createTime")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
