/*
 * Stores and controls task schedule strategy records, forwarding each call to the
 * TaskScheduleStrategyMapper fetched from the DaoHelper singleton. Stopping and deleting are keyed
 * by task id, while starting is keyed by strategy UUID, so a caller restarting a schedule needs
 * the strategy's UUID and not the task id.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.TaskScheduleStrategyMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.TaskSchedulePO;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class TaskScheduleStrategyDao {

    public void insert(TaskSchedulePO taskScheduleStrategy) {
        DaoHelper.getInstance().getMapper(TaskScheduleStrategyMapper.class).insert(taskScheduleStrategy);
    }

    public void updateScheduleExcuteInfo(TaskSchedulePO taskTimeModel) {
        DaoHelper.getInstance().getMapper(TaskScheduleStrategyMapper.class).updateScheduleExcuteInfo(taskTimeModel);
    }

    public void stopTaskSchedule(String taskId) {
        DaoHelper.getInstance().getMapper(TaskScheduleStrategyMapper.class).stopTaskSchedule(taskId);
    }

    public void delete(String taskId) {
        // Uses the mapper's deleteStrategyByTaskId, a separate statement from the stopTaskSchedule
        // call for the same task id.
        DaoHelper.getInstance().getMapper(TaskScheduleStrategyMapper.class).deleteStrategyByTaskId(taskId);
    }

    public List<TaskSchedulePO> selectRunningScheduleModel() {
        return DaoHelper.getInstance().getMapper(TaskScheduleStrategyMapper.class).selectRunningScheduleModel();
    }

    public void startTaskSchedule(String strategyUuid) {
        DaoHelper.getInstance().getMapper(TaskScheduleStrategyMapper.class).startTaskSchedule(strategyUuid);
    }
}
