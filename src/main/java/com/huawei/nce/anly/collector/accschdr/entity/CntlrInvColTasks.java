/*
 * Holds one mutable list of collection tasks; the list starts empty, so the getter returns null
 * only after a null list is set.
 */
package com.huawei.nce.anly.collector.accschdr.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 集中数据采集任务(CDC集中网管和Server-FM)，返回南向采集任务对象
 * <p>
 */
public class CntlrInvColTasks {

    /**
     * 中心采集任务
     */
    private List<ColTask> cntlrTasks = new ArrayList<>();

    /**
     * get cntlrTasks.
     */
    public List<ColTask> getCntlrTasks() {
        return cntlrTasks;
    }

    /**
     * set cntlrTasks.
     */
    public void setCntlrTasks(List<ColTask> cntlrTasks) {
        // Stores the caller's list reference as is, with no copy or null check.
        this.cntlrTasks = cntlrTasks;
    }
}
