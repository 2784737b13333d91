/*
 * Mutable holder for one unit of collection work: the scheduler task it belongs to, the collection
 * unit it targets, its collect type, optional parameters and a TSMacTaskStatus code that the
 * manager and executor update as it moves from new to ready, running and terminated.
 */
package com.huawei.nce.anly.collector.run.tsmac.tasks;

import com.huawei.nce.anly.collector.accschdr.entity.ColTask;

import java.util.Map;

public class TSMacTask {
    private int taskStatus = TSMacTaskStatus.TASK_NEW;
    private ColTask colTask;
    /**
     * -1 stays when the no-argument constructor is used; the manager's one construction passes 0.
     */
    private int collectType = -1;
    private String colUnitID = "";
    private Map<String, Object> params;

    public TSMacTask(int collectType, int taskStatus, ColTask colTask, String colUnitID) {
        this.taskStatus = taskStatus;
        this.colTask = colTask;
        this.colUnitID = colUnitID;
        this.collectType = collectType;
    }

    public TSMacTask() {
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public ColTask getColTask() {
        return colTask;
    }

    public int getCollectType() {
        return collectType;
    }

    public String getColUnitID() {
        return colUnitID;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setColTask(ColTask colTask) {
        this.colTask = colTask;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public void setColUnitID(String colUnitID) {
        this.colUnitID = colUnitID;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
