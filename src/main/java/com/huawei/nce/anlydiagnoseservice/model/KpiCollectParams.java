/*
 * Defines a KPI collection job: a task type chosen from two enum constants and a list of
 * per-device task parameters. The list starts empty and the type null, and each list element is
 * bound as a KpiTaskParam.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 指标采集任务参数
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiCollectParams {
    /**
     * TaskTypeEnum
     */
    public enum TaskTypeEnum {
        /**
         * The annotated names are the exact JSON strings, so with default Jackson settings case
         * must match and kpifile would fail to bind.
         */
        @JsonProperty("KPIFILE")
        KPIFILE,

        @JsonProperty("HISTORYKPIFILE")
        HISTORYKPIFILE
    }

    /**
     * 任务类型
     */
    @Valid
    @JsonProperty("taskType")
    private TaskTypeEnum taskType = null;

    /**
     * 各设备的采集参数
     */
    @Valid
    @JsonProperty("kpiCollectTasks")
    private List<KpiTaskParam> kpiCollectTasks = new ArrayList<KpiTaskParam>();

    @JsonProperty("taskType")
    public TaskTypeEnum getTaskType() {
        return taskType;
    }

    public void setTaskType(TaskTypeEnum taskType) {
        this.taskType = taskType;
    }

    /**
     * Returns the live list, so added tasks become part of these parameters.
     */
    @JsonProperty("kpiCollectTasks")
    public List<KpiTaskParam> getKpiCollectTasks() {
        return kpiCollectTasks;
    }

    public void setKpiCollectTasks(List<KpiTaskParam> kpiCollectTasks) {
        this.kpiCollectTasks = kpiCollectTasks;
    }
}
