/*
 * Wraps a list of ColTask entries for device collection tasks; the list stays null until the
 * setter is called.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import java.util.List;

public class ColNeTaskResult {
    /**
     *真在执行的设备采集任务信息
     */

    private List<ColTask> neTasks;

    public List<ColTask> getNeTasks() {
        return neTasks;
    }

    public void setNeTasks(List<ColTask> neTasks) {
        this.neTasks = neTasks;
    }
}
