/*
 * Adds a collectItemName field to the inherited task-item record, read and written through a
 * getter and a void setter.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

/**
 * 继承自 CollectTaskItemPO, 多了采集实例名称
 *
 *
 */
public class CollectTaskItem2CollectItemPO extends CollectTaskItemPO {

    // 采集实例名称
    private String collectItemName;

    public String getCollectItemName() {
        return collectItemName;
    }

    public void setCollectItemName(String collectItemName) {
        this.collectItemName = collectItemName;
    }

    /**
     * Prints only collectItemName; none of the inherited fields appear in this text.
     */
    @Override
    public String toString() {
        return "CollectTaskItem2CollectItemPO(" +
                "collectItemName=" + getCollectItemName() +
                ")";
    }
}
