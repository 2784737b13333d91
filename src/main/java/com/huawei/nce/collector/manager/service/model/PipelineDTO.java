package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A pipeline, or an instance of it, as listed: id, name, plugins, state and when it changed.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PipelineDTO {
    @JsonProperty("pipelineId")
    private String pipelineId;

    @JsonProperty("pipelineName")
    private String pipelineName;

    @JsonProperty("pluginIds")
    private List<String> pluginIds = new ArrayList<>();

    @JsonProperty("status")
    private String status;

    @JsonProperty("requestCount")
    private Integer requestCount;

    @JsonProperty("updateTime")
    private String updateTime;
}
