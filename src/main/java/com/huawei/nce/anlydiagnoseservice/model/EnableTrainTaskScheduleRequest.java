/*
 * Asks to turn periodic running of one training task on or off, naming the task by id. The flag is
 * a Boolean object, so a request that omits it leaves null rather than false.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 开关训练任务的周期执行
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class EnableTrainTaskScheduleRequest {
    /**
     * 训练任务id
     */
    @Valid
    @JsonProperty("id")
    private String id = null;

    /**
     * 是否周期执行
     */
    @Valid
    @JsonProperty("enableSchedule")
    private Boolean enableSchedule = null;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Callers must handle null apart from false, since unboxing a null Boolean throws
     * NullPointerException.
     */
    @JsonProperty("enableSchedule")
    public Boolean getEnableSchedule() {
        return enableSchedule;
    }

    public void setEnableSchedule(Boolean enableSchedule) {
        this.enableSchedule = enableSchedule;
    }
}
