/*
 * Describes the state of one collection task as a JSON body: an overall StatusEnum value, lists of
 * NeStatus and FailedCollectItem entries, start and end times kept as strings, a collector
 * instance id, and an error code with a message. Jackson reads and writes the annotated private
 * fields directly because field visibility is ANY, and the getters carry the same property names.
 * Unknown JSON properties are dropped on read. The constraint annotations only take effect when
 * Bean Validation checks an instance.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 任务状态的返回模型
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskStatus extends BaseResponse {

    @NotNull

    @JsonProperty("status")
    private StatusEnum status = null;

    /**
     * Starts as an empty list, so a new instance writes [] rather than null; a JSON body that
     * omits the key keeps it empty, while an explicit null replaces it.
     */
    @Valid
    @JsonProperty("neStatusList")
    private List<NeStatus> neStatusList = new ArrayList<>();

    @Valid
    @JsonProperty("failedCollectItems")
    private List<FailedCollectItem> failedCollectItems = new ArrayList<>();

    @Valid
    @JsonProperty("errorCode")
    private String errorCode = null;

    @NotNull

    @Valid
    @JsonProperty("startTime")
    private String startTime = null;

    @Valid
    @JsonProperty("endTime")
    private String endTime = null;

    @NotNull

    @Valid
    @JsonProperty("collectorInstanceId")
    private String collectorInstanceId = null;

    /**
     * Defaults to a success message while errorCode defaults to null, so an instance nobody
     * touched reads as successful.
     */
    @Valid
    @JsonProperty("errorMsg")
    private String errorMsg = "Successful.";

    /**
     * 分配任务实例的状态
     */
    public enum StatusEnum {

        /**
         * Each constant is written and read as its own name, e.g. RUNNING as "RUNNING"; this code
         * does not map a status string outside this list to UNKNOWN, and Jackson by default
         * rejects such a string.
         */
        @JsonProperty("WAITING")
        WAITING,

        @JsonProperty("RUNNING")
        RUNNING,

        @JsonProperty("FAILED")
        FAILED,

        @JsonProperty("FINISHED")
        FINISHED,

        @JsonProperty("DISABLING_NE_FROM_RUNNING")
        DISABLING_NE_FROM_RUNNING,

        @JsonProperty("DISABLING_NE_FROM_FAILED")
        DISABLING_NE_FROM_FAILED,

        @JsonProperty("NE_DISABLED")
        NE_DISABLED,

        @JsonProperty("SINGLE_TIME_TASK_STOPPING")
        SINGLE_TIME_TASK_STOPPING,

        @JsonProperty("STOPPING")
        STOPPING,

        @JsonProperty("DELETED")
        DELETED,

        @JsonProperty("UNKNOWN")
        UNKNOWN,

        @JsonProperty("UNDISTRIBUTED")
        UNDISTRIBUTED,

        @JsonProperty("REDISTRIBUTED")
        REDISTRIBUTED,

        @JsonProperty("STARTING")
        STARTING,

        @JsonProperty("STOPPED")
        STOPPED,

        @JsonProperty("FAULT")
        FAULT
    }

    /**
     * 任务的采集设备状态列表
     **/
    @JsonProperty("neStatusList")
    public List<NeStatus> getNeStatusList() {
        // Returns the stored list itself, so changes a caller makes to it show up in this
        // response.
        return neStatusList;
    }

    public void setNeStatusList(List<NeStatus> neStatusList) {
        this.neStatusList = neStatusList;
    }

    /**
     * 采集失败的采集项
     **/
    @JsonProperty("failedCollectItems")
    public List<FailedCollectItem> getFailedCollectItems() {
        return failedCollectItems;
    }

    public void setFailedCollectItems(List<FailedCollectItem> failedCollectItems) {
        this.failedCollectItems = failedCollectItems;
    }

    
    /**
     * 错误码
     */
    @Override
    @JsonProperty("errorCode")
    public String getErrorCode() {
        // Overrides the inherited accessor, so code holding the parent BaseResponse type reads
        // this class's errorCode field.
        return errorCode;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 开始时间
     */
    @JsonProperty("startTime")
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * 结束时间
     */
    @JsonProperty("endTime")
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * 采集实例ID
     */
    @JsonProperty("collectorInstanceId")
    public String getCollectorInstanceId() {
        return collectorInstanceId;
    }

    public void setCollectorInstanceId(String collectorInstanceId) {
        this.collectorInstanceId = collectorInstanceId;
    }

    /**
     * 错误消息
     */
    @Override
    @JsonProperty("errorMsg")
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 分配任务实例的状态
     */
    @JsonProperty("status")
    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

}
