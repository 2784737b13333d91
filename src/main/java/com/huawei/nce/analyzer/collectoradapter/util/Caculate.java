package com.huawei.nce.analyzer.collectoradapter.util;

/**
 * strategy for creating and deleting nodes
 */
public interface Caculate {
    /**
     * Implementations decide the node's type; InstanceNameCaculate expects a Map.
     */
    Object createNode(Object node);

    void deleteNode(Object node);

    Object getDeleteInfo(Object node);
}
