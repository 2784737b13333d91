/*
 * Mapper statements used by the task DAO, exchanging plain parameter maps, row maps, strings and
 * Long ids.
 */
package com.huawei.nce.analyzer.task;

import java.util.List;
import java.util.Map;

public interface TaskMonitorMapper {
    String queryResult(Map<String, Object> paramMap);

    List<Map<String, Object>> queryTaskList(Map<String, Object> map);

    void update(Map<String, Object> paramMap);

    Long queryMaxTaskId();
}
