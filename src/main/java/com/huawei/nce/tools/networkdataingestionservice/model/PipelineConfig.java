/*
 * Carries a collection pipeline configuration as one opaque string, which Jackson maps from the
 * context property without parsing it.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 采集流水线配置，context为PipelineConfigInfo的JSON
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PipelineConfig {
    /**
     * Null until set, and nothing here checks that the string holds valid JSON.
     */
    private String context = null;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
