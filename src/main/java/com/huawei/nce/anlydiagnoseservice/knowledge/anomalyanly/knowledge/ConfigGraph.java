/*
 * Serializable container for the whole configuration graph: a flat list of nodes plus a
 * string-to-string map named rootNodesIndexMap. It is written to configGraph.json by
 * KnowledgeModelWriter and loaded from it by KnowledgeModelPool.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: the class for config graph.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigGraph {
    @JsonProperty("nodes")
    private List<ConfigGraphNode> nodes;

    @JsonProperty("rootNodesIndexMap")
    private ConcurrentHashMap<String, String> rootNodesIndexMap;

    /**
     * Starting with an empty list and map makes an unfilled graph serialize as [] and {} rather
     * than null. It also keeps both collections non-null when the JSON omits their keys.
     */
    public ConfigGraph() {
        setNodes(new ArrayList<>());
        setRootNodesIndexMap(new ConcurrentHashMap<>());
    }

    /**
     * Stores the given collections as they are, with no defaulting.
     */
    public ConfigGraph(List<ConfigGraphNode> nodes, ConcurrentHashMap<String, String> rootNodesIndexMap) {
        setNodes(nodes);
        setRootNodesIndexMap(rootNodesIndexMap);
    }

    public List<ConfigGraphNode> getNodes() {
        return nodes;
    }

    public ConcurrentHashMap<String, String> getRootNodesIndexMap() {
        return rootNodesIndexMap;
    }

    @JsonProperty("nodes")
    public void setNodes(List<ConfigGraphNode> nodes) {
        this.nodes = nodes;
    }

    @JsonProperty("rootNodesIndexMap")
    public void setRootNodesIndexMap(ConcurrentHashMap<String, String> rootNodesIndexMap) {
        this.rootNodesIndexMap = rootNodesIndexMap;
    }
}
