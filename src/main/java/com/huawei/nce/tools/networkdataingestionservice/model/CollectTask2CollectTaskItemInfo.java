/*
 * Plain holder for one collect task's name, creation time, status and list of item infos. Getters
 * and setters read and write the fields with no checks, so the items list is stored by reference
 * and any field may be null until it is set.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import java.util.List;

/**
 * 采集任务信息
 *
 */

public class CollectTask2CollectTaskItemInfo {
    /**
     * 采集任务创建时间。
     */
    private String createTime;

    /**
     * 采集任务类型列表。
     */
    private List<CollectTaskItemInfo> items;

    /**
     * 采集任务名称。
     */
    private String name;

    /**
     * 采集任务状态。
     */
    private CollectStatusEnum status;

    public String getCreateTime() {
        return createTime;
    }

    public List<CollectTaskItemInfo> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public CollectStatusEnum getStatus() {
        return status;
    }

    public void setCreateTime(String param) {
        this.createTime = param;
    }

    public void setItems(List<CollectTaskItemInfo> param) {
        this.items = param;
    }

    public void setName(String param) {
        this.name = param;
    }

    public void setStatus(CollectStatusEnum param) {
        this.status = param;
    }
}
