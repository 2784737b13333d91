/*
 * Implements the task-monitor contract by building parameter maps and passing them to mapper
 * methods fetched from the base class on each call. Failures on reads are logged rather than
 * raised: an empty result is logged but still returned, and the list and max-id queries swallow
 * exceptions, returning an empty list or null. Updates are serialized on the instance lock and
 * skipped when the task has no id.
 */
package com.huawei.nce.analyzer.task;

import com.huawei.cloudsop.anlymodelservice.service.monitortask.MonitorTask;
import com.huawei.sqm.platform.SQLPrinter;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

@Component
public class TaskMonitorDao extends TaskAbstractDao implements ITaskMonitor {
    private static final Logger LOGGER = LoggerFactory.getLogger(TaskMonitorDao.class);

    @Override
    public String queryResult(long taskId) {
        TaskMonitorMapper mapper = getMapper(TaskMonitorMapper.class);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("taskId", taskId);
        String result = mapper.queryResult(paramMap);
        // Logs the SQL resolved for this mapper statement with the same parameter map, after the
        // query has already run.
        LOGGER.debug(SQLPrinter.getNamespaceSql(
                mapperMgr.getSqlSession(), "com.huawei.nce.analyzer.task.TaskMonitorMapper.queryResult",
                paramMap));
        if (AnlyStringUtils.isEmpty(result)) {
            LOGGER.error("Query taskId={} result empty!", taskId);
        }
        return result;
    }

    @Override
    public synchronized void update(MonitorTask task) throws DataAccessException {
        Long taskId = task.getTaskId();
        // Without an id the mapper is never called; the method logs and returns without raising
        // anything.
        if (null == taskId) {
            LOGGER.error("taskId is null!");
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("taskId", taskId);
        paramMap.put("measurableType", task.getMeasurableType());
        // State is stored in its toString form, so a task whose state is null throws
        // NullPointerException here.
        paramMap.put("state", task.getState().toString());
        paramMap.put("operateType", task.getOpeType());
        paramMap.put("createTime", task.getCreateTime());
        paramMap.put("finishTime", task.getFinishTime());
        paramMap.put("result", task.getMonitorResult());
        TaskMonitorMapper mapper = getMapper(TaskMonitorMapper.class);
        mapper.update(paramMap);
    }

    @Override
    public List<Map<String, Object>> queryTaskList(Map<String, Object> paramMap) {
        TaskMonitorMapper mapper = getMapper(TaskMonitorMapper.class);
        // Starts as an empty list so a query that throws yields an empty list rather than null.
        List<Map<String, Object>> taskList = new ArrayList<>();
        try {
            taskList = mapper.queryTaskList(paramMap);
        } catch (Exception e) {
            LOGGER.error("Query task list fail!");
        }
        return taskList;
    }

    @Override
    public Long queryMaxTaskId() {
        TaskMonitorMapper mapper = getMapper(TaskMonitorMapper.class);
        Long taskId = null;
        try {
            taskId = mapper.queryMaxTaskId();
        } catch (Exception e) {
            LOGGER.error("Query max taskId fail!");
        }
        return taskId;
    }
}
