package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainDevCollectResultEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface KpiTrainDevCollectResultMapper {
    /**
     * Query all KPI collection device information
     *
     * @return  Collection Device Information
     */
    List<KpiTrainDevCollectResultEntity> getAll();

    /**
     * Query collection device information based on inspection task ID
     *
     * @param instanceId Inspection Of Generated Instance ID
     * @return  Collection Device Information
     */
    List<KpiTrainDevCollectResultEntity> getByInstanceId(@Param("instanceId") String instanceId);

    /**
     * Write collection device information to the database table
     *
     * @param deviceIdList  Device will collect information
     * @param instanceId Inspection Task ID
     * @param timeStart start time
     * @param timeEnd end time
     * @param status  collect device status
     */
    void insert(@Param("deviceIdList") List<String> deviceIdList, @Param("instanceId") String instanceId,
        @Param("startMilli") long timeStart, @Param("endMilli") long timeEnd, @Param("status") int status);

    /**
     * Update the collection completion time of the collection equipment
     *
     * @param deviceIdList  Collection of equipment ID
     * @param endMilli  Completion-Timestamp
     */
    void updateEndTime(@Param("deviceIdList") List<String> deviceIdList, @Param("endtime") long endMilli);

    /**
     * Update the status of the collected equipment
     *
     * @param deviceIdList  Collection of equipment ID
     * @param status  collect device status
     */
    void updateStatus(@Param("deviceIdList") List<String> deviceIdList, @Param("status") int status);

    /**
     * Query the collected information according to the status of the collected equipment
     *
     * @param status  collect device status
     * @return  Collection Device Information
     */
    List<KpiTrainDevCollectResultEntity> getByStatus(@Param("status") int status);

    /**
     * Delete the collected data
     *
     * @param deviceIdList Collection Device ID List
     */
    void delByIds(@Param("deviceIdList") List<String> deviceIdList);

    /**
     * Update the collection equipment collection time
     *
     * @param deviceIdList  Collection of equipment ID
     * @param startTime  Collect-Start Time
     * @param endTime Collection-end time
     * @param status  collect device status
     */
    void updateCollectTime(@Param("deviceIdList") List<String> deviceIdList, @Param("startTime") long startTime,
                           @Param("endTime") long endTime, @Param("status") int status);

    /**
     * Update the inspection task ID of the generated instance of the collection device
     *
     * @param deviceIdList  Collection of equipment ID
     * @param instanceId Inspection Task ID
     */
    void updateInstanceId(@Param("deviceIdList") List<String> deviceIdList, @Param("instanceId") String instanceId);

    /**
     * Query all the device IDS that have been collected
     *
     * @return List Of Device IDS That Have Been Collected
     */
    List<String> getAllIdList();

    /**
     * Obtain the collected KPI collection device information in batches based on the device ID list
     *
     * @param deviceIdList list of device identifiers
     * @return  Collection Device Information
     */
    List<KpiTrainDevCollectResultEntity> getByDeviceIdList(@Param("deviceIdList") List<String> deviceIdList);

    /**
     * query collection device count
     *
     * @return  count
     */
    int count();
}
