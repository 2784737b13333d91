/*
 * Declares registering, updating and reading task status rows, either one task's status by id or
 * the list of idle tasks.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskStatus;

import java.util.List;

public interface IColTaskStatusDao {
    /**
     *注册任务状态
     *
     *@param taskStatus
     */
    public void registerTaskStatus(TaskStatus taskStatus);
    
    public List<TaskStatus> getIdleTasks();
    
    public void updateTaskStatus(TaskStatus taskStatus);
    
    public TaskStatus getTaskStatusByTaskId(String taskId);
}
