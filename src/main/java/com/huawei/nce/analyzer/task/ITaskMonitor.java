/*
 * Persistence contract for monitor tasks: reading one task's result by id, updating a task,
 * listing tasks by a filter map, and finding the highest task id.
 */
package com.huawei.nce.analyzer.task;

import com.huawei.cloudsop.anlymodelservice.service.monitortask.MonitorTask;

import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public interface ITaskMonitor {
    String queryResult(long taskId);

    void update(MonitorTask task) throws DataAccessException;

    List<Map<String, Object>> queryTaskList(Map<String, Object> paramMap);

    Long queryMaxTaskId();
}
