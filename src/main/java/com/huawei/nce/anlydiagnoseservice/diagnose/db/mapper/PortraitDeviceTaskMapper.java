package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.PortraitDeviceTaskEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PortraitDeviceTaskMapper {
    /**
     * Insert Device Collection Task
     *
     * @param deviceTasks Collection Device Information
     */
    void saveDeviceTasks(@Param("deviceTasks") List<PortraitDeviceTaskEntity> deviceTasks);

    /**
     * Query the collected device information according to the device task ID
     *
     * @param taskId Device Task ID
     * @return  Collection Device Information
     */
    List<PortraitDeviceTaskEntity> findByTaskId(@Param("taskId") String taskId);

    /**
     * delete records according to issue ids
     *
     * @param issueIds Failure Set Id
     */
    void deleteByIssueIds(@Param("issueIds") List<Long> issueIds);

    /**
     * Updates the collection time of the collection device
     *
     * @param deviceTasks device task information
     */
    void updateCollectTimeForDeviceTasks(@Param("deviceTasks") List<PortraitDeviceTaskEntity> deviceTasks);

    /**
     * Update the collection time for the collection device
     *
     * @param deviceTask device task information
     */
    void updateCollectTimeForDeviceTask(@Param("deviceTask") PortraitDeviceTaskEntity deviceTask);

    /**
     * Deletes an entry from the device collection task based on the diagnosed task id collection
     *
     * @param taskIds List Of Diagnostic Task IDS
     */
    void deleteByDiagnoseTaskId(@Param("taskIds") List<String> taskIds);
}
