package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * diagnose task mapper
 */
public interface DiagnoseTaskMapper {
    /**
     * insert diagnose task info record
     *
     * @param diagnoseTaskEntity DiagnoseTaskEntity
     */
    void saveDiagnoseTask(DiagnoseTaskEntity diagnoseTaskEntity);

    /**
     * query diagnose task info by task id
     *
     * @param diagnoseTaskId DiagnoseTaskId
     * @return DiagnoseTaskEntity
     */
    DiagnoseTaskEntity findDiagnoseTaskById(@Param("taskId") String diagnoseTaskId);

    /**
     * query diagnose task info by issue id
     *
     * @param issueId Issue ID
     * @return DiagnoseTaskEntity List
     */
    List<DiagnoseTaskEntity> findDiagnoseTasksByIssueId(@Param("issueId") long issueId);

    /**
     * update diagnose task info record result related fields value
     *
     * @param diagnoseTaskId DiagnoseTaskId
     * @param errorStackTrace the task error info if task fail
     * @param currTime currentTime
     * @param taskStatus diagnose task status
     */
    void updateTaskResult(@Param("taskId") String diagnoseTaskId,
        @Param("failedMessage") String errorStackTrace, @Param("endTime") long currTime, @Param("taskStatus") int taskStatus);

    /**
     * delete the diagnose tasks which associated with specified issues
     *
     * @param issueIds Failure Set Id
     */
    void deleteTasksByIssueIds(@Param("issueIds") List<Long> issueIds);

    /**
     * delete according to task id
     *
     * @param taskId task id
     */
    void deleteTasksById(@Param("id") String taskId);

    /**
     * query the issue ids of the diagnose tasks which expired at the specified time
     *
     * @param time expire time
     * @return issue ids
     */
     List<Long>  queryIssueIdsByExpireTime(@Param("expireTime") long time);

    /**
     * update diagnose task latest type and message
     *
     * @param diagnoseTaskId diagnose task id
     * @param diagnoseTaskType diagnose task type
     */
    void updateTaskType(@Param("taskId") String diagnoseTaskId, @Param("taskType") String diagnoseTaskType);

    /**
     * query total tasks num by filters
     *
     * @param diagnoseTaskType diagnose task type
     * @param diagnoseTaskStatus diagnose task status
     * @param issueName diagnose task issue name
     * @return total number of tasks
     */
    Integer queryTasktTotalNumByFilters(@Param("type") String diagnoseTaskType,
        @Param("status") String diagnoseTaskStatus, @Param("issueName") String issueName);

    /**
     * count specific diagnose task per issue
     *
     * @param issueId issue id
     * @param createTime time to calculate diagnose tasks
     * @param taskStatus diagnose task status
     * @return count
     */
    int countTaskByStatus(
            @Param("issueId") long issueId, @Param("createTime") long createTime,
            @Param("status") int taskStatus);

    /**
     * query all accumulated diagnose task which status is not complete or failed
     *
     * @return list of diagnose task info
     */
    List<DiagnoseTaskEntity> queryUnfinishedTask();

    /**
     * count diagnose task per issue
     *
     * @param issueId issue id
     * @param createTime time to calculate diagnose tasks
     * @return count
     */
    int countTaskPerIssue(@Param("issueId") long issueId, @Param("createTime") long createTime);

    /**
     * query config correct task.
     *
     * @return DiagnoseTaskEntity
     */
    DiagnoseTaskEntity queryConfigCorrectTask();

    /**
     * query diagnose task by task ids
     *
     * @param diagnoseTaskIds diagnoseTaskIds
     * @return List<DiagnoseTaskEntity>
     */
    List<DiagnoseTaskEntity> queryDiagnoseTaskByIds(@Param("diagnoseTaskIds") List<String> diagnoseTaskIds);

    /**
     * query diagnose task by segment for pagination
     *
     * @param startNum from 0
     * @param maxEveryQueryNum how many diagnose tasks to be queried by page
     * @return DiagnoseTaskEntity
     */
    List<DiagnoseTaskEntity> queryDiagnoseTasksBySegment(@Param("startNum") int startNum,
            @Param("maxEveryQueryNum") int maxEveryQueryNum);

    /**
     * query the number of diagnose tasks
     *
     * @return int
     */
    int queryAllDiagnoseTasksCount();
}
