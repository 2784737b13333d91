/*
 * Returns a page of knowledge training tasks as TrainTaskDto entries, together with a total count.
 * The list starts empty and totalNum starts null. The two values are set independently, so
 * totalNum can differ from the list's size.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 知识训练任务查询结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TrainTasksQueryResponse {
    /**
     * 总数
     */
    @Valid
    @JsonProperty("totalNum")
    private Long totalNum = null;

    /**
     * 训练任务
     */
    @Valid
    @JsonProperty("trainTasks")
    private List<TrainTaskDto> trainTasks = new ArrayList<TrainTaskDto>();

    @JsonProperty("totalNum")
    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    @JsonProperty("trainTasks")
    public List<TrainTaskDto> getTrainTasks() {
        return trainTasks;
    }

    /**
     * Replaces the list reference. Passing null makes getTrainTasks return null and makes the JSON
     * key serialize as null.
     */
    public void setTrainTasks(List<TrainTaskDto> trainTasks) {
        this.trainTasks = trainTasks;
    }
}
