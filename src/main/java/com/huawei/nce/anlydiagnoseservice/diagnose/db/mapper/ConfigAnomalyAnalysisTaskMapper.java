package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigAnomalyAnalysisTaskEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Configuration Anomaly Analysis Task Mapper
 */
public interface ConfigAnomalyAnalysisTaskMapper {
    /** Add Configuration Anomaly-Related Collection Task
     *
     * @param entity The Entity Of Configuration Anomaly Analysis Task
     */
    void insertConfigAnomalyAnalysisTask(ConfigAnomalyAnalysisTaskEntity entity);

    /** Query the Number of Tasks Whose Status is Configuration Full Correction And Unfinished
     *
     * @return Number
     */
    long countUnfinishedFullCorrectTask();

    /** Query the number of tasks in the configuration full correction status
     *
     * @return Number
     */
    long countProcessingFullCorrectTask();

    /** Update Task Information
     *
     * @param id Task ID
     * @param status New Status
     * @param endTime End Time
     * @param resultDescription Result Description
     */
    void updateTaskInfo(@Param("id") Long id,
        @Param("status") String status,
        @Param("endTime") Long endTime,
        @Param("resultDescription") String resultDescription);

    /** Query All the Configuration Anomaly-Related Collection Information
     *
     * @param index Start Index
     * @param rows Number Of Rows
     * @return Collect Task Information List
     */
    List<ConfigAnomalyAnalysisTaskEntity> queryAllConfigAnomalyAnalysisTasks(
        @Param("index") int index, @Param("rows") int rows);

    /** Count All the Configuration Anomaly-Related Collection Tasks
     *
     * @return Number
     */
    long countAllConfigAnomalyAnalysisTasks();

    /** Delete Task
     *
     * @param id Task ID
     */
    void deleteConfigAnomalyAnalysisTaskById(@Param("id") Long id);

    /** Query Task by Task ID
     *
     * @param id Task ID
     * @return Task
     */
    ConfigAnomalyAnalysisTaskEntity queryConfigAnomalyAnalysisTaskById(@Param("id") Long id);

    /** Query Latest Task the Corresponding Task Type
     *
     * @param taskType Task Type
     * @return Task Entity
     */
    ConfigAnomalyAnalysisTaskEntity queryLatestTaskByTaskType(@Param("taskType") String taskType);

    /** Query Unfinished Tasks
     *
     * @return Unfinished Tasks
     */
    List<ConfigAnomalyAnalysisTaskEntity> queryUnfinishedTask();

    /** Used for Query All Task IDs that Exceed This Time
     *
     * @param startTime Start Times
     * @return  IDs Of Tasks That Exceed This Time
     */
    List<Long> queryTaskIdsByExpireTime(@Param("startTime") Long startTime);

    /** Used for Delete All Task Corresponding to ID
     *
     * @param ids Tasks ID
     */
    void deleteTaskByIds(@Param("ids") List<Long> ids);
}
