/*
 * Contract for turning task IDs, an entity type, a task type and a dispatch condition into
 * sub-task descriptions.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.SubTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;

import java.util.List;

public interface TaskCalculator {
    /**
     * Interface fields are implicitly public static final, so every implementor shares this logger
     * unless it declares its own.
     */
    Logger LOGGER = OssLogFactory.getLogger(TaskCalculator.class);

    List<SubTaskInfo> buildExecTaskInfo(List<String> taskId, String entityType, TaskTypeEnum taskType,
                                        DispatchAdditionCondition dispatchAdditionCondition);
}
