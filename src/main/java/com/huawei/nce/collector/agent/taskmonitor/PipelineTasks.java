package com.huawei.nce.collector.agent.taskmonitor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pipeline tasks this agent hosts, as they last reported: task id to state (RUNNING, FAULT,
 * ...), error and when it was last heard of.
 */
public final class PipelineTasks {
    private static final Map<String, Map<String, Object>> TASKS = new ConcurrentHashMap<>();

    private PipelineTasks() {
    }

    static void heard(String taskId, String state, String error) {
        Map<String, Object> task = TASKS.computeIfAbsent(taskId, key -> new ConcurrentHashMap<>());
        if (state != null) {
            task.put("taskStatus", state);
        }
        if (error != null) {
            task.put("errMsg", error);
        }
        task.put("lastHeardTime", System.currentTimeMillis());
    }

    /**
     * The tasks as they last reported
     *
     * @return task id to its state
     */
    public static Map<String, Map<String, Object>> all() {
        return new LinkedHashMap<>(TASKS);
    }
}
