/*
 * Holds the task-level trailids list.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

import java.util.List;

/**
 * 采集任务资源参数类
 *
 */
public class TaskResourceParam {
    private List<String> trailids;

    public List<String> getTrailids() {
        return this.trailids;
    }

    public void setTrailids(List<String> trailids) {
        this.trailids = trailids;
    }

    /**
     * Keeps the given list reference and does not copy it.
     */
    public TaskResourceParam(List<String> trailids) {
        this.trailids = trailids;
    }

    public TaskResourceParam() {
    }
}
