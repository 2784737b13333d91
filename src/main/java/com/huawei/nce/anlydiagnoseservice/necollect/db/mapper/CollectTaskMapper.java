package com.huawei.nce.anlydiagnoseservice.necollect.db.mapper;

import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.CollectTaskEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The collect task mapper.
 *
 *
 */
public interface CollectTaskMapper {
    /**
     * Create collect task.
     *
     * @param entity the entity
     */
    void createCollectTask(CollectTaskEntity entity);

    /**
     * Gets collect task info by id.
     *
     * @param taskId the task id
     * @return the collect task info by id
     */
    CollectTaskEntity getCollectTaskInfoById(@Param("taskId") String taskId);

    /**
     * Update collect task status.
     *
     * @param taskId the task id
     * @param status the status
     */
    void updateCollectTaskStatus(@Param("taskId") String taskId, @Param("status") String status);

    /**
     * Update task start time
     *
     * @param taskId    the task id
     * @param startTime the task started time
     */
    void updateCollectTaskStartTime(@Param("taskId") String taskId, @Param("startTime") long startTime);

    /**
     * Update collect task result.
     *
     * @param taskId  the task id
     * @param status  the status
     * @param endTime the end time
     * @param result  the result
     */
    void updateCollectTaskResult(@Param("taskId") String taskId, @Param("status") String status, @Param("endTime")
            long endTime, @Param("result") String result);

    /**
     * Gets the latest task time.
     *
     * @param taskType type of task
     * @return the latest task time
     */
    long getLatestTaskTime(@Param("taskType") final String taskType);

    /**
     * Get task count by task type.
     *
     * @param taskType the task type
     * @return the task count by task type
     */
    int getTaskCountByTaskType(@Param("taskType") String taskType);

    /**
     * 获取过期任务id
     *
     * @param startTime 开始时间
     * @return {@link List<String>}
     */
    List<String> queryTaskIdsByExpireTime(@Param("startTime") long startTime);

    /**
     * 通过任务id删除信息
     *
     * @param taskIds 任务id
     */
    void deleteDataByTaskids(@Param("taskIds") List<String> taskIds);

    /**
     * 更新数据老化状态
     *
     * @param taskStatus 任务状态
     * @param status 状态
     * @param time 结束时间
     * @param result 结果
     */
    void updateAgingTasks(@Param("statuses") List<String> taskStatus, @Param("status") String status,
            @Param("endTime") Long time, @Param("result") String result);

    /**
     * 根据状态和开始时间查询任务id
     *
     * @param status    状态
     * @param startTime 开始时间
     * @return task ids list
     */
    List<String> queryTaskIdsByStatusAndStartTime(@Param("status") String status,
                                                  @Param("startTime") Long startTime);

    /**
     * 存储设备连接池id
     *
     * @param deviceId     设备id
     * @param connectionId 连接池ID
     * @param createTime   创建时间
     */
    void saveConnectionId(@Param("deviceId") String deviceId, @Param("connectionId") String connectionId,
            @Param("createTime") long createTime);

    /**
     * 获取连接池ID
     *
     * @param deviceId 设备ID
     * @return {@link String}
     */
    String queryConnectionIdByDeviceId(@Param("deviceId") String deviceId);

    /**
     * 更新连接池id
     *
     * @param deviceId     设备id
     * @param connectionId 连接池id
     * @param updateTime   更新时间
     */
    void updateConnectionIdByDeviceId(@Param("deviceId") String deviceId, @Param("connectionId") String connectionId,
            @Param("updateTime") long updateTime);

    /**
     * Removes the connection pool id saved for this device by saveConnectionId; the deviceId is
     * bound under the name "deviceId" used by the mapping statement.
     */
    void deleteConnectionDataByDeviceId(@Param("deviceId") String deviceId);

    /**
     * For a list result MyBatis returns an empty list, not null, when no rows match.
     */
    List<String> queryAllConnectDeviceIds();

    /**
     * Must match at most one row; more than one makes MyBatis throw, and no match returns null.
     */
    CollectTaskEntity queryLatestTaskByType(@Param("taskType") String taskType,@Param("dataType") String dataType);

    /**
     * issueId is a primitive long, so it can never be null; an unset issueId in the DTOs here
     * reads as 0.
     */
    void deleteDataByIssueId(@Param("issueId") long issueId);
}
