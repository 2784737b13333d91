/*
 * Wraps a map of task notification items; the map is null until set, and nothing here ties each
 * map key to the item's getKey.
 */
package com.huawei.nce.collector.common.model.task;

import java.util.Map;

public class TaskNotifyRedisEntity {
    private Map<String, TaskNotifyItemRedisEntity> taskNotifyMap;

    public Map<String, TaskNotifyItemRedisEntity> getTaskNotifyMap() {
        return taskNotifyMap;
    }

    public void setTaskNotifyMap(Map<String, TaskNotifyItemRedisEntity> taskNotifyMap) {
        this.taskNotifyMap = taskNotifyMap;
    }
}
