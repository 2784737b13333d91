/*
 * Declares storing sub-task error rows and reading a task's errors, either filtered by a byte
 * position or reduced to distinct entries.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskError;

import java.util.List;

public interface IColSubTaskErrorDao {
    public void addErrorData(SubTaskError subTaskError);
    
    public List<SubTaskError> getErrorsWithPosition (String taskId, byte position);
    
    public List<SubTaskError> getDistinctErrorsByTaskId(String taskId);
    
}
