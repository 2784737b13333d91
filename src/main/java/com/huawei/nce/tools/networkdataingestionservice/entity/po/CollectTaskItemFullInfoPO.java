/*
 * Pairs the inherited task-item record with a CollectItemExtendPO held in collectItemPO, and only
 * that field is printed by toString.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemExtendPO;

/**
 * 采集任务采集实例对象 包含 完整信息
 *
 *
 */
public class CollectTaskItemFullInfoPO extends CollectTaskItemPO {

    private CollectItemExtendPO collectItemPO;

    public CollectItemExtendPO getCollectItemPO() {
        return collectItemPO;
    }

    /**
     * In a chain, call this first: the inherited setters return the base type, which has no
     * setCollectItemPO.
     */
    public CollectTaskItemFullInfoPO setCollectItemPO(CollectItemExtendPO collectItemPO) {
        this.collectItemPO = collectItemPO;
        return this;
    }

    @Override
    public String toString() {
        return "CollectTaskItemFullInfoPO(" +
                "collectItemPO=" + getCollectItemPO() +
                ")";
    }
}
