package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A pipeline uploaded to the manager: its id and name, the user, its plugins in order and its
 * configuration text.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pipeline {
    @JsonProperty("pipelineId")
    private String pipelineId;

    @JsonProperty("pipelineName")
    private String pipelineName;

    @JsonProperty("userId")
    private String userId;

    @JsonProperty("pluginIds")
    private List<String> pluginIds = new ArrayList<>();

    @JsonProperty("context")
    private String context;
}
