/*
 * Holds one mutable list of collection tasks that starts empty, so the getter returns null only
 * after a null list is set.
 */
package com.huawei.nce.anly.collector.accschdr.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * nce分片集中(集中网管的网元和服务器+网元)，返回南向采集任务对象
 * <p>
 */
public class NEInvColTasks {

    /**
     * 纳管任务
     */
    private List<ColTask> neTasks = new ArrayList<>();

    /**
     * get neTasks.
     */
    public List<ColTask> getNeTasks() {
        return neTasks;
    }

    /**
     * set neTasks.
     */
    public void setNeTasks(List<ColTask> neTasks) {
        this.neTasks = neTasks;
    }
}
