/*
 * Declares the MyBatis operations on parent task records: create, update and delete, name-filtered
 * paged queries with a matching count, and status updates either from a whole entity or from an id
 * and status.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.mapper;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.ParentTaskInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 父任务数据访问对象类
 */
public interface TaskMapper {

    /**
     * 新增任务信息
     *
     * @param taskInfo 任务信息
     */
    void addTask(ParentTaskInfo taskInfo);

    /**
     * 删除任务信息
     */
    void deleteTask(@Param("taskId") String id);

    /**
     * 更新任务信息
     */
    void updateTask(ParentTaskInfo taskInfo);

    /**
     * 更新任务离线状态
     *
     * @param taskId 任务ID
     * @param status 状态值
     */
    void updateOfflineStatus(@Param("taskId") String taskId, @Param("status") String status);

    /**
     * 查询符合条件的任务信息
     *
     * @return 任务列表
     */
    List<ParentTaskInfo> queryTasks(@Param("taskName") String taskName, @Param("limit") int limit,
                                    @Param("offset") int offset);

    /**
     * Returns a single entity, so if more than one row matches the name MyBatis throws rather than
     * picking one.
     */
    ParentTaskInfo queryTaskByName(@Param("taskName") String taskName);

    /**
     * 查询所有运行中的任务 用于worker节点拉起任务
     *
     * @return 任务列表
     */
    List<ParentTaskInfo> queryAllRunningTask();

    /**
     * 符合条件的任务个数， 用于分页使用
     *
     * @return 列表个数
     */
    int countTasks(@Param("taskName") String taskName);

    /**
     * Returns an int count rather than a boolean.
     */
    int existTask(@Param("taskName") String taskName);

    ParentTaskInfo queryTaskById(@Param("taskId") String taskId);

    ParentTaskInfo queryTaskByIdAndStatus(String taskId, String status);

    /**
     * Reads id and status from the entity's properties, whereas the next method takes them as
     * separate arguments.
     */
    void updateParentTaskStatus(ParentTaskInfo taskInfo);

    void updateTaskStatus(@Param("taskId") String taskId, @Param("status") String status);
}
