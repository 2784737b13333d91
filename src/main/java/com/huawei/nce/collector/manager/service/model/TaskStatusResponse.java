/*
 * Answers a task status query with an error code, an error message and a list of invalid task
 * entries as strings; unknown JSON properties are ignored on read.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 任务状态查询的返回模型
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskStatusResponse extends RestResponse {

    /**
     * Serialized under the snake_case key error_code, unlike the errorCode key TaskStatus uses, so
     * the two responses differ on the wire.
     */
    @Valid
    @JsonProperty("error_code")
    private String errorCode = null;

    @Valid
    @JsonProperty("illegalTaskList")
    private List<String> illegalTaskList = new ArrayList<>();

    /**
     * Defaults to a success message, which stays in the output unless setErrorMsg replaces it,
     * even when errorCode has been set.
     */
    @Valid
    @JsonProperty("error_msg")
    private String errorMsg = "Successful.";

    /**
     * 错误码
     */
    @Override
    @JsonProperty("error_code")
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 无效的采集任务列表
     */
    @JsonProperty("illegalTaskList")
    public List<String> getIllegalTaskList() {
        return illegalTaskList;
    }

    public void setIllegalTaskList(List<String> illegalTaskList) {
        this.illegalTaskList = illegalTaskList;
    }

    /**
     * 错误消息
     */
    @Override
    @JsonProperty("error_msg")
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
