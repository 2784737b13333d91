package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.collector.manager.service.model.PluginConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * A collection instance as the manager keeps it (document "instance"): who asked for it, what it
 * collects from which NEs and how often, with which plugins, and its state. Its requests (one per
 * NE, metric group and resource) are rows of ucm_request.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectInstance {
    /**
     * A pull collection instance (v3 collection)
     */
    static final String COLLECT = "COLLECT";

    /**
     * A push (receiver) collection instance
     */
    static final String RECEIVER = "RECEIVER";

    /**
     * A collector instance (v2), asked for by the analyzers
     */
    static final String COLLECTOR = "COLLECTOR";

    private String instanceId;

    private String kind;

    private String appName;

    private String resourceType;

    private List<String> metricGroupIds = new ArrayList<>();

    private Integer collectInterval;

    private String authenType;

    private Boolean suppressRedundant;

    private PluginConfig pluginConfig;

    private String pipelineContext;

    private String protocolHint;

    private Map<String, String> extendData = new HashMap<>();

    private List<String> neUuids = new ArrayList<>();

    private String status;

    private String errorCode;

    private String errorMsg;

    private Long createTime;

    private Long updateTime;
}
