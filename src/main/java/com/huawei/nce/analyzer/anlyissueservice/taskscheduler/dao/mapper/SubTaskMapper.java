/*
 * Declares the MyBatis data-access operations on sub task records: batch insert, lookups by query
 * object, parent id or a list of sub task ids, status and log updates, and deletions by task, by
 * retention count or by time. Each @Param name is the key MyBatis exposes to the bound SQL
 * statement, so renaming one breaks that binding even though Java still compiles.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.mapper;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.SubTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.TaskStatus;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.TaskInfoQueryVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SubTaskMapper {

    void updateStatusAndLogByTaskId(@Param("subTaskId") String subTaskId,
                                    @Param("log") String log,
                                    @Param("status") String status);

    void insertSubTaskBatch(@Param("taskList") List<SubTaskInfo> taskList);

    List<SubTaskInfo> findSubTask(TaskInfoQueryVo taskInfoVo);

    List<SubTaskInfo> findSubTaskByParentId(@Param("parentTaskId") String parentTaskId);

    /**
     * The source statuses arrive as a list, while the target status is a single value.
     */
    void updateSubTaskStatusByParentId(@Param("parentTaskId") String parentTaskId,
                                       @Param("toStatus") String toStatus,
                                       @Param("fromStatus") List<String> fromStatus);
    /**
     * Takes whole sub task objects, so the statement reads ids and status from each element's
     * properties.
     */
    void updateSubTaskStatusBy2Id(@Param("subTaskInfos") List<SubTaskInfo> subTaskInfos);

    void updateSubTaskStatusBatch(@Param("taskIds") List<String> taskIds, @Param("status") String status);

    void updateSubTaskInfoBatch(@Param("taskList") List<SubTaskInfo> taskList);

    void deleteSubTask(@Param("taskId") String taskId);

    /**
     * retainSubTaskNum is a plain int, so it always has a value and can't be passed as null.
     */
    void deleteSuccessSubTasks(@Param("taskId") String taskId,
                               @Param("nodeIp") String nodeIp, @Param("retainSubTaskNum") int retainSubTaskNum);

    /**
     * Both arguments are primitive longs, so callers must always pass a time and a limit.
     */
    void deleteExpireSubTask(@Param("beginTime") long beginTime, @Param("limit") long limit);

    Integer queryCountByTime(@Param("beginTime") long beginTime);

    /**
     * Takes a list of sub task ids and returns one TaskStatus per row the statement yields.
     */
    List<TaskStatus> querySubTaskStatus(@Param("subTaskIds") List<String> subTaskIds);
}
