/*
 * Adds an itemName field to the inherited task-item record; its setter returns void, and the
 * inherited toString does not print it.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.bo;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;

/**
 * 继承自 CollectTaskItemPO, 多了采集实例名称
 *
 *
 */
public class CollectTaskItemBO extends CollectTaskItemPO {

    // 采集实例名称
    String itemName;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
