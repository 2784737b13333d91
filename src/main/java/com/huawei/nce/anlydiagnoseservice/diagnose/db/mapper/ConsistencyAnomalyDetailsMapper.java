package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConsistencyCheckAnomalyDetailsEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Consistency Anomaly Details Mapper
 */
public interface ConsistencyAnomalyDetailsMapper {
    /**
     * Batch Query Consistency Troubleshooting Information Based On Device IDs
     *
     * @param deviceIds Device ID List
     * @return Failure Information List
     */
    List<ConsistencyCheckAnomalyDetailsEntity> queryByDeviceIds(@Param("deviceIds") List<String> deviceIds);

    /**
     * Update Database Information
     *
     * @param entities Failure Information List
     */
    void update(@Param("entities") List<ConsistencyCheckAnomalyDetailsEntity> entities);

    /**
     * Delete The Details Of the Configuration Fault
     *
     * @param ids Configure The Fault ID
     */
    void deleteByIds(@Param("ids") List<String> ids);

    /**
     * Delete Configuration Fault Information According To Devices
     *
     * @param deviceIds Device ID List
     */
    void deleteByDeviceIds(@Param("deviceIds") List<String> deviceIds);

    /**
     * Save Configuration Fault Information
     *
     * @param entities Configuration Fault Information
     */
    void save(@Param("entities") List<ConsistencyCheckAnomalyDetailsEntity> entities);

    /**
     * Query Consistency Check
     *
     * @return Failure Number
     */
    long queryNumOfConsistencyResult();
}
