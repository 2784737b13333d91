/*
 * Models one node of the configuration graph as a Jackson bean: identity, parent id, type, a
 * hot-rate counter, a stop flag, a string map of sub-nodes, and lists of templates and thresholds.
 * Counters grow through increaseHotRate, templates are searched by their exact node-id list, and
 * origin values collect in memory only. Getters hand out the live collections, so callers mutate
 * the node's own state.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ConfigNodeType;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.FindTemplateResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: the class for config graph node.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigGraphNode {
    @JsonProperty("nodeId")
    private String nodeId;

    @JsonProperty("isRoot")
    private boolean isRoot;

    @JsonProperty("nodeName")
    private String nodeName;

    @JsonProperty("nodeType")
    private String nodeType;

    @JsonProperty("fatherNodeId")
    private String fatherNodeId;

    @JsonProperty("hotRate")
    private int hotRate;

    @JsonProperty("stopFlag")
    private boolean stopFlag;

    @JsonProperty("subNodesIndexMap")
    private ConcurrentHashMap<String, String> subNodesIndexMap;

    @JsonProperty("templates")
    private List<ConfigGraphTemplate> templates;

    @JsonProperty("thresholds")
    private List<ConfigGraphNodeThreshold> thresholds;

    /**
     * This field is excluded from JSON, so after loading it holds only the empty list from the
     * constructor and grows through addOriginValue.
     */
    @JsonIgnore
    private List<String> originValues;

    /**
     * Defaults are parent id "0", hot rate 1, root set to true, type from ConfigNodeType.FUNCTION,
     * and empty collections; stopFlag starts false and nodeId and nodeName stay null. JSON values
     * replace these key by key, so a node saved without fatherNodeId loads with "0".
     */
    public ConfigGraphNode() {
        setFatherNodeId("0");
        setHotRate(1);
        setRoot(true);
        setNodeType(ConfigNodeType.FUNCTION.getType());
        setSubNodesIndexMap(new ConcurrentHashMap<>());
        setTemplates(new ArrayList<>());
        setThresholds(new ArrayList<>());
        setOriginValues(new ArrayList<>());
    }

    /**
     * Scans every template and compares its nodeIds to the argument with List.equals, so both
     * order and element equality count: [a, b] does not match [b, a]. The loop does not stop at a
     * hit, so if templates at indexes 1 and 3 both match, the result holds index 3 and that
     * template's hot rate. With no match, the result is left as FindTemplateResult's constructor
     * made it.
     */
    public FindTemplateResult findTemplateHotRateByNodeIds(List<String> nodeIds) {
        FindTemplateResult result = new FindTemplateResult();
        for (int templateIndex = 0; templateIndex < templates.size(); templateIndex++) {
            if (templates.get(templateIndex).getNodeIds().equals(nodeIds)) {
                result.setTemplateIndex(templateIndex);
                result.setHotRate(templates.get(templateIndex).getTemplateHotRate());
            }
        }
        return result;
    }

    /**
     * Adds one to the node's own counter, which starts at 1 and is independent of each template's
     * templateHotRate.
     */
    public void increaseHotRate() {
        hotRate++;
    }

    public void addOriginValue(String originValue) {
        originValues.add(originValue);
    }

    public String getNodeId() {
        return nodeId;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String getFatherNodeId() {
        return fatherNodeId;
    }

    public int getHotRate() {
        return hotRate;
    }

    public boolean isStopFlag() {
        return stopFlag;
    }

    public ConcurrentHashMap<String, String> getSubNodesIndexMap() {
        return subNodesIndexMap;
    }

    public List<ConfigGraphTemplate> getTemplates() {
        return templates;
    }

    public List<ConfigGraphNodeThreshold> getThresholds() {
        return thresholds;
    }

    public List<String> getOriginValues() {
        return originValues;
    }

    @JsonProperty("nodeId")
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    @JsonProperty("isRoot")
    public void setRoot(boolean isRoot) {
        this.isRoot = isRoot;
    }

    @JsonProperty("nodeName")
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    @JsonProperty("nodeType")
    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    @JsonProperty("fatherNodeId")
    public void setFatherNodeId(String fatherNodeId) {
        this.fatherNodeId = fatherNodeId;
    }

    @JsonProperty("hotRate")
    public void setHotRate(int hotRate) {
        this.hotRate = hotRate;
    }

    @JsonProperty("stopFlag")
    public void setStopFlag(boolean stopFlag) {
        this.stopFlag = stopFlag;
    }

    @JsonProperty("subNodesIndexMap")
    public void setSubNodesIndexMap(ConcurrentHashMap<String, String> subNodesIndexMap) {
        this.subNodesIndexMap = subNodesIndexMap;
    }

    @JsonProperty("templates")
    public void setTemplates(List<ConfigGraphTemplate> templates) {
        this.templates = templates;
    }

    @JsonProperty("thresholds")
    public void setThresholds(List<ConfigGraphNodeThreshold> thresholds) {
        this.thresholds = thresholds;
    }

    /**
     * This setter carries no JsonProperty; with the field marked JsonIgnore, Jackson leaves
     * originValues out in both directions.
     */
    public void setOriginValues(List<String> originValues) {
        this.originValues = originValues;
    }
}
