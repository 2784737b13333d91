/*
 * Holds an agent's identity together with two string-to-count maps, one for statistics and one for
 * sampled statistics, as a JSON-bound result object. Deserialization writes the fields directly,
 * because setter detection is off and the setters carry no annotation, while the annotated getters
 * supply output; unknown JSON keys are ignored. Both maps start empty rather than null, so a
 * freshly built instance serializes them as {}.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;

/*
 * Agent统计返回结果模型定义
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class AgentStatistic {

    @Valid
    @JsonProperty("agentInfo")
    private AgentInfo agentInfo = null;

    @Valid
    @JsonProperty("statistic")
    private Map<String, Integer> statistic = new HashMap<>();

    @Valid
    @JsonProperty("sampleStatistic")
    private Map<String, Integer> sampleStatistic = new HashMap<>();

    /**
     * 获取agent信息
     *
     * @return agent信息
     */
    @JsonProperty("agentInfo")
    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    /**
     * 设置agent信息
     *
     * @param agentInfo agent信息
     */
    public void setAgentInfo(AgentInfo agentInfo) {
        this.agentInfo = agentInfo;
    }

    /**
     * 获取统计结果
     *
     * @return 统计结果
     */
    @JsonProperty("statistic")
    public Map<String, Integer> getStatistic() {
        // Returns the live map, not a copy, so callers that add counts change this object; after
        // setStatistic(null) this returns null.
        return statistic;
    }

    /**
     * 设置统计结果
     *
     * @param statisticInt 统计结果
     */
    public void setStatistic(Map<String, Integer> statisticInt) {
        this.statistic = statisticInt;
    }

    /**
     * 获取采样的统计结果
     *
     * @return 采样的统计结果
     */
    @JsonProperty("sampleStatistic")
    public Map<String, Integer> getSampleStatistic() {
        return sampleStatistic;
    }

    /**
     * 设置采样的统计结果
     *
     * @param sampleStatisticInt 采样的统计结果
     */
    public void setSampleStatistic(Map<String, Integer> sampleStatisticInt) {
        // Stores the caller's map by reference; passing null replaces the empty default.
        this.sampleStatistic = sampleStatisticInt;
    }

}
