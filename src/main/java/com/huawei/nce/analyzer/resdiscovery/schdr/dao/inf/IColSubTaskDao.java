/*
 * Declares storing a sub-task and listing the sub-tasks that match a task id and sub-task id pair.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTask;

import java.util.List;

public interface IColSubTaskDao {
    public void createSubTask(SubTask subTask);
    
    public List<SubTask> getSubTaskByKey(String taskId, String subTaskId);
    
}
