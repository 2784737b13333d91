/*
 * Wraps one Caculate strategy fixed at construction and forwards each create, delete and
 * delete-info call to it unchanged, so node handling changes by passing a different strategy.
 */
package com.huawei.nce.analyzer.collectoradapter.util;

/**
 * caculate context
 */
public class CaculateContext {
    private final Caculate caculate;

    public CaculateContext(Caculate caculateStrategy) {
        this.caculate = caculateStrategy;
    }

    public Object createNode(Object node) {
        return caculate.createNode(node);
    }

    public void deleteNode(Object node) {
        caculate.deleteNode(node);
    }

    public Object getDeleteInfo(Object node) {
        return caculate.getDeleteInfo(node);
    }
}
