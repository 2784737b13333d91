package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * An NE that is being collected: identity, address, product, the metric groups collected from it,
 * and (when asked for) its other base properties.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeInfoMonitor {
    @JsonProperty("neUuid")
    private String neUuid;

    @JsonProperty("neIp")
    private String neIp;

    @JsonProperty("neName")
    private String neName;

    @JsonProperty("neType")
    private String neType;

    @JsonProperty("neVersion")
    private String neVersion;

    @JsonProperty("groupId")
    private String groupId;

    @JsonProperty("metricGroupIds")
    private List<String> metricGroupIds = new ArrayList<>();

    @JsonProperty("properties")
    private Map<String, Object> properties;
}
