/*
 * Wraps a list of ColTask entries for controller collection tasks; the list stays null until the
 * setter is called.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import java.util.List;

public class ColCtrlTaskResult {
    /**
     *真在执行的控制器采集任务信息
     */
    private List<ColTask> cntlrTasks;

    public List<ColTask> getCntlrTasks() {
        return cntlrTasks;
    }

    public void setCntlrTasks(List<ColTask> cntlrTasks) {
        this.cntlrTasks = cntlrTasks;
    }
}
