/*
 * Declares creating and updating sub-task status rows and listing the statuses of one task. Either
 * all of them or only the finished ones are listed, and the update returns an int.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskStatus;

import java.util.List;

public interface IColSubTaskStatusDao {
    public void createSubTaskStatus(SubTaskStatus subTaskStatus);
    
    public int upDateSubTaskStatus(SubTaskStatus subTaskStatus);
    
    public List<SubTaskStatus> getFinishedSubTasksByTaskId(String taskId);
    
    public List<SubTaskStatus> getSubTasksByTaskId(String taskId);
}
