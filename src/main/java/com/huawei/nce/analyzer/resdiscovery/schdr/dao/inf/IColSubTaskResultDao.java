/*
 * Declares storing sub-task results and listing them for one task, either every result or only
 * those at a given byte position.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskResult;

import java.util.List;

public interface IColSubTaskResultDao {
    public void addResultData(SubTaskResult subtaskResult);
    
    public List<SubTaskResult> getSubTaskResultsByTaskId(String taskId);
    
    public List<SubTaskResult> getSubTaskResultsWithPosition(String taskId, byte position);
}
