package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigErrorCorrectInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Configuration error correction table
 */
public interface ConfigErrorCorrectInfoMapper {
    /**
     * Write Configuration Information To The Database
     *
     * @param entities Configuration Fault Information List
     */
    void saveInfos(@Param("entities") List<ConfigErrorCorrectInfoEntity> entities);

    /**
     * Delete Fault Information According To Fault ID
     *
     * @param ids Fault ID List
     */
    void deleteInfosByIds(@Param("ids") List<String> ids);

    /**
     * Update Database Information
     *
     * @param entities Configuration Fault Information List
     */
    void updateInfos(@Param("entities") List<ConfigErrorCorrectInfoEntity> entities);

    /**
     * Query configuration fault information based on device ID and fault type
     *
     * @param deviceId EQUIPMENT ID
     * @param errorType Fault Type
     * @return Configural Fault Repair Information List
     */
    List<ConfigErrorCorrectInfoEntity> queryInfosByDeviceIdAndErrorType(
        @Param("deviceId") String deviceId, @Param("errorType") String errorType);

    /**
     * Query the configuration error modification information based on the error ID
     *
     * @param id error ID
     * @return Fault correction information
     */
    ConfigErrorCorrectInfoEntity queryInfosById(String id);

    /**
     * Query fault modification information based on multiple error IDs
     *
     * @param ids error ID collection
     * @return Configural fault correction information
     */
    List<ConfigErrorCorrectInfoEntity> queryInfoByIds(@Param("ids") List<String> ids);

    /**
     * Bulk Query Object Fault Correction Information
     *
     * @param deviceIds Device ID List
     * @return Fault correction information
     */
    List<ConfigErrorCorrectInfoEntity> queryInfosByDeviceIds(@Param("deviceIds") List<String> deviceIds);

    /**
     * Delete fault correction information based on device IDs
     *
     * @param deviceIds Device ID List
     */
    void deleteInfosByDeviceIds(@Param("deviceIds") List<String> deviceIds);

    /**
     * Query configuration fault portrait information
     *
     * @param deviceId Device ID
     * @return Root Cause Information List
     */
    List<String> queryConfigFaultPortrait(@Param("deviceId") String deviceId);

    /**
     * Query the number of devices with configuration errors
     *
     * @param deviceIds List of device identifiers
     * @return Number of devices
     */
    Integer queryConfigErrorDeviceCount(@Param("deviceIds") List<String> deviceIds);
}
