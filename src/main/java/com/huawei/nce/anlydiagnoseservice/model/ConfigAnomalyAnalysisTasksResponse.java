/*
 * Returns a list of configuration anomaly analysis tasks with a total count. Jackson binds both
 * fields directly, skips unknown keys, and needs no setter calls. The task list starts empty, so a
 * payload lacking configAnomalyAnalysisTasks yields an empty list, while an explicit JSON null
 * replaces it with null.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 查询配置异常数据检测任务返回值
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class ConfigAnomalyAnalysisTasksResponse {
    @Valid
    @JsonProperty("configAnomalyAnalysisTasks")
    private List<ConfigAnomalyAnalysisTaskDto> configAnomalyAnalysisTasks = new ArrayList<ConfigAnomalyAnalysisTaskDto>();

    /**
     * Null until set; no code here derives it from the task list, so the two can differ, as a
     * count of all matches against one page would.
     */
    @Valid
    @JsonProperty("totalNum")
    private Long totalNum = null;

    /**
     * 获取配置异常分析任务列表查询信息
     **/
    @JsonProperty("configAnomalyAnalysisTasks")
    public List<ConfigAnomalyAnalysisTaskDto> getConfigAnomalyAnalysisTasks() {
        return configAnomalyAnalysisTasks;
    }

    public void setConfigAnomalyAnalysisTasks(List<ConfigAnomalyAnalysisTaskDto> configAnomalyAnalysisTasks) {
        this.configAnomalyAnalysisTasks = configAnomalyAnalysisTasks;
    }

    /**
     * 获取总数
     **/
    @JsonProperty("totalNum")
    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }
}
