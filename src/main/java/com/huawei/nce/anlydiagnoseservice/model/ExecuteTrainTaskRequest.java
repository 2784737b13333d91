/*
 * Requests an immediate run of one training task, identified only by a string id that stays null
 * if the JSON omits it; unknown keys are ignored.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 立即执行训练任务
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ExecuteTrainTaskRequest {
    /**
     * 训练任务id
     */
    @Valid
    @JsonProperty("id")
    private String id = null;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    /**
     * Jackson fills the field directly, so this setter runs only when Java code calls it.
     */
    public void setId(String id) {
        this.id = id;
    }
}
