package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * LVS settings of the agent's node: the south-bound base address, its usage, and the virtual
 * addresses with the networks they serve.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class Settings {
    @JsonProperty("ip")
    private String ip;

    @JsonProperty("usage")
    private String usage;

    @JsonProperty("vips")
    private List<Map<String, Object>> vips = new ArrayList<>();
}
