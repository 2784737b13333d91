/*
 * Holds the resources of a task: per-device lists grouped by resource type, plus the task-level
 * parameters. unMarshalTaskResContent builds the object from a JSON string.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.resource;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskResourceParam;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 任务下网元的资源
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class TaskResource {
    private static final Logger LOGGER = NICLogFactory.getLogger(TaskResource.class);
    /**
     * 网元ne key为网元设备ID
     */
    private Map<String, List<TaskNeResource>> neRes;

    /**
     * 任务下资源
     */
    private TaskResourceParam taskRes;

    /**
     * 字符串转TaskResource对象
     * 
     * @param taskResContent 任务下资源原始内容
     * @return TaskResource实体
     */
    public static TaskResource unMarshalTaskResContent(String taskResContent) {
        TaskResource taskResource = null;
        // An IOException from parsing is logged and swallowed, so callers must handle a null
        // return.
        try {
            taskResource = JsonUtil.unMarshal(taskResContent, TaskResource.class);
        } catch (IOException e) {
            LOGGER.error("unMarshal taskResContent failed", e);
        }
        return taskResource;
    }
}
