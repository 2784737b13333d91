/*
 * Extends the persisted task item with a display name for its collect item type. Lombok's
 * @ToString prints only this class's own field, not the inherited ones.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;

import lombok.ToString;

/**
 * 采集任务信息
 *
 */
@ToString
public class CollectTaskItemInfo extends CollectTaskItemPO {
    /**
     * 采集任务类型名称。
     */
    private String collectItemName;

    public String getCollectItemName() {
        return collectItemName;
    }

    /**
     * Returns this so calls can be chained.
     */
    public CollectTaskItemInfo setCollectItemName(String param) {
        this.collectItemName = param;
        return this;
    }
}
