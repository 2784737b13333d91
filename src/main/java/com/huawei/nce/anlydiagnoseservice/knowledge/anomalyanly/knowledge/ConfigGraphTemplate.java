/*
 * Describes one template of a config graph node: its content text, a usage counter, and the
 * ordered list of node ids that ConfigGraphNode.findTemplateHotRateByNodeIds matches against.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Description: the class for config graph template.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigGraphTemplate {
    @JsonProperty("templateContent")
    private String templateContent;

    @JsonProperty("templateHotRate")
    private int templateHotRate;

    @JsonProperty("nodeIds")
    private List<String> nodeIds;

    /**
     * Only the hot rate gets a default, which is 1; templateContent and nodeIds stay null unless
     * they are set or present in the JSON.
     */
    public ConfigGraphTemplate() {
        setTemplateHotRate(1);
    }

    /**
     * Adds one per call, so a template that is created and then increased twice reports 3.
     */
    public void increaseHotRate() {
        templateHotRate++;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public int getTemplateHotRate() {
        return templateHotRate;
    }

    public List<String> getNodeIds() {
        return nodeIds;
    }

    @JsonProperty("templateContent")
    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    @JsonProperty("templateHotRate")
    public void setTemplateHotRate(int templateHotRate) {
        this.templateHotRate = templateHotRate;
    }

    @JsonProperty("nodeIds")
    public void setNodeIds(List<String> nodeIds) {
        this.nodeIds = nodeIds;
    }
}
