package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigAnomalyDeviceStatistics;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigErrorStatistics;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.DisplayParameters;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DeviceConfigErrorInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * DeviceConfigErrorInfo
 */
public interface DeviceConfigErrorInfoMapper {
    /**
     * Write Configuration Information To The Database
     *
     * @param entities Configuration Fault Equipment List
     */
    void saveInfos(@Param("entities") List<DeviceConfigErrorInfoEntity> entities);

    /**
     * Write Configuration Information To The Database
     *
     * @param entity Configuration Fault Device
     */
    void saveInfo(@Param("entity") DeviceConfigErrorInfoEntity entity);

    /**
     * Update equipment information
     *
     * @param entity Configuration Fault Device
     */
    void updateInfo(@Param("entity") DeviceConfigErrorInfoEntity entity);

    /**
     * Based On The Device IDs, Configuration Fault Information Is Deleted
     *
     * @param deviceIds Device ID List
     */
    void deleteInfosByDeviceIds(@Param("deviceIds") List<String> deviceIds);

    /**
     * Delete device based on device ID and type
     *
     * @param deviceId EQUIPMENT ID
     * @param errorType Type Of Fault
     */
    void deleteByDeviceIdAndErrorType(@Param("deviceId") String deviceId, @Param("errorType") String errorType);

    /**
     * Query abnormal configuration detailed information based on device name, device role, fault type
     *
     * @param deviceName Device Name
     * @param deviceRole Device Role
     * @param deviceErrorType Type Of Fault
     * @param displayParameters Show Parameters
     * @return Configure The Fault Information List
     */
    List<DeviceConfigErrorInfoEntity> queryInfos(@Param("deviceName") String deviceName,
        @Param("deviceRole") String deviceRole, @Param("deviceErrorType") String deviceErrorType,
        @Param("displayParameters") DisplayParameters displayParameters);

    /**
     * Query Object's Fault Category, Number Of Failed Devices, Total Number Of Devices
     *
     * @param deviceName Device Name
     * @param deviceRole Device Role
     * @param deviceErrorType Type Of Fault
     * @return Configuration error statistics
     */
    ConfigErrorStatistics queryConfigErrorStatistics(@Param("deviceName") String deviceName,
        @Param("deviceRole") String deviceRole, @Param("deviceErrorType") String deviceErrorType);

    /**
     * Query configuration information based on device ID
     *
     * @param deviceIds Device ID List
     * @return Device configuration of the error list
     */
    List<DeviceConfigErrorInfoEntity> queryInfosByDeviceIds(@Param("deviceIds") List<String> deviceIds);

    /**
     * Query devices that have been offline for a long time based on the time condition
     *
     * @param curTime  current time
     * @param limitTime The online interval of the device
     * @return List Of IDs Of Offline Devices
     */
    List<String> queryOutlineDeviceIds(@Param("curTime") long curTime, @Param("limitTime") long limitTime);

    /**
     * Delete device information that has been offline for a long time
     *
     * @param curTime Current Time
     * @param limitTime The online interval of the device
     */
    void deleteOutlineDevices(@Param("curTime") long curTime, @Param("limitTime") long limitTime);

    /**
     * Query all devices to configure device role information
     *
     * @return Found fault information
     */
    List<DeviceConfigErrorInfoEntity> queryAllDeviceRole();

    /**
     * Modify the device configuration file to correct the device role
     *
     * @param entities Fault Information
     */
    void updateDeviceRole(@Param("entities") List<DeviceConfigErrorInfoEntity> entities);

    /**
     * Query the total number of devices by device role
     *
     * @return Failure Classification Statistics
     */
    List<ConfigAnomalyDeviceStatistics> queryTotalDevNumByRole();

    /**
     * Batch Query Fault Information Based On Device IDs And Fault Categories
     *
     * @param deviceIds Device ID List
     * @param deviceErrorTypes  Device Fault Type List
     * @return Device Configuration Failure Information List
     */
    List<DeviceConfigErrorInfoEntity> queryByDeviceIdsAndErrorTypes(@Param("deviceIds") List<String> deviceIds,
        @Param("errorTypes") List<String> deviceErrorTypes);

    /**
     * Batch query fault portrait device information based on device IDs
     *
     * @param deviceIds Device IDs
     * @param sort Sort By
     * @return Configure The Fault Information List
     */
    List<DeviceConfigErrorInfoEntity> queryFaultPortraitDeviceInfos(@Param("deviceIds") List<String> deviceIds,
        @Param("sort") String sort);
}
