package com.misara.srv.monitorinstance.db;

import com.misara.srv.monitorinstance.db.model.MonitorTaskDetail;
import com.misara.srv.monitorinstance.db.model.MonitorTaskInfo;
import com.misara.srv.monitorinstance.model.task.TaskRecordRequest;

import java.util.List;
import java.util.Map;

/**
 * Monitor task mapper
 */
public interface MonitorOperTaskMapper {

    /**
     * Query maximum taskId
     *
     * @return Maximum taskId
     */
    Long queryMaxTaskId();

    /**
     * Query task info count
     *
     * @param req request
     * @return task info count
     */
    Integer queryTaskInfoCount(TaskRecordRequest req);

    /**
     * Query task info list
     *
     * @param req request
     * @return task info list
     */
    List<MonitorTaskInfo> queryTaskInfo(TaskRecordRequest req);

    /**
     * Insert task
     *
     * @param model task info
     * @return Number of affected rows
     */
    int insertTaskInfoRecord(MonitorTaskInfo model);

    /**
     * Update task
     *
     * @param model task info
     * @return Number of affected rows
     */
    int updateTaskInfoRecord(MonitorTaskInfo model);

    /**
     * Query task detail info count
     *
     * @param req request
     * @return Task detail info count
     */
    Integer queryTaskDetailCount(TaskRecordRequest req);

    /**
     * Query task detail info
     *
     * @param req request
     * @return Task detail info
     */
    List<MonitorTaskDetail> queryTaskDetail(TaskRecordRequest req);

    /**
     * Insert task detail info
     *
     * @param paramMap param
     * @return Number of affected rows
     */
    int insertTaskDetailRecord(Map<String, Object> paramMap);

    /**
     * update task info
     *
     * @param monitorTaskUpdate task info
     * @return Number of affected rows
     */
    int updateTaskDetailRecord(MonitorTaskDetail monitorTaskUpdate);

    /**
     * update fail task info
     *
     * @param monitorTaskUpdate task info
     * @return Number of affected rows
     */
    int updateFailedTaskDetailRecord(MonitorTaskDetail monitorTaskUpdate);
}
