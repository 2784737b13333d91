package com.huawei.nce.anlydiagnoseservice.necollect.db.mapper;

import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.CollectParamEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.ConfigCollectRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The mapper of collect params and config collect records.
 *
 *
 */
public interface CollectParamMapper {
    /**
     * Gets param config.
     *
     * @param dataType the dataType
     * @return the param config
     */
    CollectParamEntity getParamConfig(@Param("dataType") String dataType);

    /**
     * Query collect device ids.
     *
     * @return the device ids
     */
    List<String> queryCollectDeviceIds();

    /**
     * 查询存储时间小于expireTime的设备id
     *
     * @param expireTime 过期时间
     * @return device ids
     */
    List<String> queryDeviceIdsWithTime(@Param("expireTime") long expireTime);

    /**
     * Query deviceIds of params table
     *
     * @return DeviceIds
     */
    List<String> queryAllDeviceIds();

    /**
     * 参数表是否为空
     *
     * @return isEmpty
     */
    Boolean isRecordEmpty();

    /**
     * 设备保存任务ID
     *
     * @param taskEntity record
     */
    void saveRecord(ConfigCollectRecord taskEntity);

    /**
     * 获取配置采集记录
     *
     * @param deviceId 设备id
     * @return record
     */
    ConfigCollectRecord queryRecordByDeviceId(@Param("deviceId") String deviceId);

    /**
     * 清除过期配置采集任务id
     *
     * @param currentTime 过期时间
     */
    void cleanExpireRecord(@Param("expireTime") long currentTime);

    /**
     * 查询已采集的设备id
     *
     * @param maxTime 时间上限
     * @return device ids
     */
    List<String> queryCollectedDevice(@Param("maxTime") long maxTime);

    /**
     * 初始化定时任务
     */
    void initScheduledTask();

    /**
     * 查询采集参数是否都成功
     *
     * @return return false when collection params has failure
     */
    Boolean isCollectSuccess();
}
