/*
 * Reports the outcome of registering a configuration node in the shared node collection: whether
 * the node was newly created rather than found, and its index in that collection, held as a
 * string.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

/**
 * @Description: 节点注册结果
 */
public class RegisterNodeResult
{
    /**
     * 配置节点在共享节点集合中没有找到，而是新创建的节点
     */
    private boolean isNewNode;

    /**
     * 共享节点集合的索引值
     */
    private String nodeIndex;

    public RegisterNodeResult()
    {
        // Starts as a new node at index "0" until the registering code records the actual outcome.
        setNewNode(true);
        setNodeIndex("0");
    }

    public boolean isNewNode()
    {
        return isNewNode;
    }

    public String getNodeIndex()
    {
        return nodeIndex;
    }

    public void setNewNode(boolean newNode)
    {
        isNewNode = newNode;
    }

    public void setNodeIndex(String nodeIndex)
    {
        this.nodeIndex = nodeIndex;
    }

    @Override
    public String toString()
    {
        return "RegisterNodeResult(" +
                "isNewNode=" + isNewNode() +
                ", nodeIndex=" + getNodeIndex() +
                ")";
    }
}
