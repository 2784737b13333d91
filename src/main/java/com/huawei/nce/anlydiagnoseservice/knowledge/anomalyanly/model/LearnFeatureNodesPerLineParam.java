/*
 * Bundles the inputs for learning feature nodes from one configuration line. These are the parent
 * node, the line text, a minimum hot-rate threshold, and a node map and index counter shared
 * across calls. All fields are final and set once in the constructor, so the references cannot be
 * swapped after creation. The map and the counter they point to remain mutable.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.ConfigGraphNode;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @description: 按配置行学习特征节点时使用的参数
 */
public class LearnFeatureNodesPerLineParam
{
    /**
     * 父节点
     */
    private final ConfigGraphNode parentNode;

    /**
     * 当前要学习的一行配置内容
     */
    private final String configLine;
    /**
     * 学习过程中节点热度的最小阈值
     */
    private final double nodeHotRateMinThreshold;

    /**
     * 共享节点集合，每个节点是一个配置命令行
     */
    private final ConcurrentHashMap<String, ConfigGraphNode> configGraphNodeMap;

    /**
     * 可用节点索引
     */
    private final AtomicInteger availableNodeIndex;

    public LearnFeatureNodesPerLineParam(
            ConfigGraphNode parentNode,
            String configLine,
            double nodeHotRateMinThreshold,
            ConcurrentHashMap<String, ConfigGraphNode> configGraphNodeMap,
            AtomicInteger availableNodeIndex)
    {
        this.parentNode = parentNode;
        this.configLine = configLine;
        this.nodeHotRateMinThreshold = nodeHotRateMinThreshold;
        this.configGraphNodeMap = configGraphNodeMap;
        this.availableNodeIndex = availableNodeIndex;
    }

    public ConfigGraphNode getParentNode()
    {
        return parentNode;
    }

    public String getConfigLine()
    {
        return configLine;
    }

    public double getNodeHotRateMinThreshold()
    {
        return nodeHotRateMinThreshold;
    }

    /**
     * Returns the same map that was passed in, so nodes added through it are visible to every
     * holder of that map.
     */
    public ConcurrentHashMap<String, ConfigGraphNode> getConfigGraphNodeMap()
    {
        return configGraphNodeMap;
    }

    /**
     * Returns the shared counter itself, so incrementing it here advances the index seen by every
     * other holder.
     */
    public AtomicInteger getAvailableNodeIndex()
    {
        return availableNodeIndex;
    }
}
