/*
 * Pairs a parent id with a collected result of any type; readers must cast collectResult to the
 * type they expect.
 */
package com.huawei.nce.anly.collector.interaction.inf;

public class CollectResult {
    private String parentId;
    private Object collectResult;

    public String getParentId() {
        return parentId;
    }

    public Object getCollectResult() {
        return collectResult;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setCollectResult(Object collectResult) {
        this.collectResult = collectResult;
    }
}
