/*
 * Declares a MyBatis mapper for task schedule strategies. It covers insert, execution-info update,
 * start, stop and delete, plus a query for running schedules.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.TaskSchedulePO;

import java.util.List;

public interface TaskScheduleStrategyMapper {
    void insert(TaskSchedulePO taskSchedulePO);

    void updateScheduleExcuteInfo(TaskSchedulePO taskSchedulePO);

    /**
     * This takes a single unannotated String that the statement may reference under any name.
     */
    void deleteStrategyByTaskId(String taskId);

    void stopTaskSchedule(String taskId);

    List<TaskSchedulePO> selectRunningScheduleModel();

    void startTaskSchedule(String uuid);
}
