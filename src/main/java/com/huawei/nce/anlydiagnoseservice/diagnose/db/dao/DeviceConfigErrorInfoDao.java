package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.common.util.DbOperationUtils;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigAnomalyDeviceStatistics;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigErrorStatistics;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.DisplayParameters;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DeviceConfigErrorInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.DeviceConfigErrorInfoMapper;

import java.util.Collections;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * 设备配置异常dao
 *
 */
@Repository
public class DeviceConfigErrorInfoDao extends PortraitCommonDao<DeviceConfigErrorInfoMapper> {
    /**
     * This constant is used only as the batch size argument in updateDeviceRole.
     */
    private static final int BATCH_SIZE = 50;

    /**
     * 保存or更新设备配置异常画像
     *
     * @param infos 待保存信息
     */
    public void saveInfos(List<DeviceConfigErrorInfoEntity> infos) {
        // Null or empty lists return early, so the mapper never gets an empty batch.
        if (CollectionUtils.isEmpty(infos)) {
            return;
        }
        getMapper().saveInfos(infos);
    }

    /**
     * 保存
     *
     * @param entity 保存内容
     */
    public void saveInfo(DeviceConfigErrorInfoEntity entity) {
        // saveInfo and updateInfo have no null check; the entity reaches the mapper as given.
        getMapper().saveInfo(entity);
    }

    /**
     * 更新配置异常信息
     *
     * @param entity 更新内容
     */
    public void updateInfo(DeviceConfigErrorInfoEntity entity) {
        getMapper().updateInfo(entity);
    }

    /**
     * 根据设备id 删除设备异常信息
     *
     * @param deviceIds 设备id
     */
    public void deleteInfosByDeviceIds(List<String> deviceIds) {
        if (CollectionUtils.isEmpty(deviceIds)) {
            return;
        }
        getMapper().deleteInfosByDeviceIds(deviceIds);
    }

    /**
     * 根据设备id和错误类型删除
     *
     * @param deviceId  设备id
     * @param errorType 错误类型
     */
    public void deleteByDeviceIdAndErrorType(String deviceId, String errorType) {
        // Neither argument is checked, so a null deviceId or errorType goes to the mapper as null.
        getMapper().deleteByDeviceIdAndErrorType(deviceId, errorType);
    }

    /**
     * 配置异常数据查询
     *
     * @param deviceName        设备名称
     * @param errorType         错误类型
     * @param deviceRole        设备角色
     * @param displayParameters 分页信息
     * @return 查询结果
     */
    public List<DeviceConfigErrorInfoEntity> queryInfos(String deviceName, String deviceRole, String errorType,
                                                        DisplayParameters displayParameters) {
        // The mapper gets the arguments in signature order: deviceName, deviceRole, errorType.
        // displayParameters carries the paging settings.
        return getMapper().queryInfos(deviceName, deviceRole, errorType, displayParameters);
    }

    /**
     * 统计配置异常信息
     *
     * @param deviceName 名称
     * @param deviceRole 设备角色
     * @param errorType  错误类型
     * @return 结果
     */
    public ConfigErrorStatistics queryConfigErrorStatistics(String deviceName, String deviceRole, String errorType) {
        return getMapper().queryConfigErrorStatistics(deviceName, deviceRole, errorType);
    }

    /**
     * 根据设备id信息查询
     *
     * @param deviceIds 设备id集合
     * @return 实体集合
     */
    public List<DeviceConfigErrorInfoEntity> queryInfosByDeviceIds(List<String> deviceIds) {
        if (CollectionUtils.isEmpty(deviceIds)) {
            // Null or empty ids return an immutable empty list without a query.
            return Collections.emptyList();
        }
        return getMapper().queryInfosByDeviceIds(deviceIds);
    }

    /**
     * 查询失联设备ID
     *
     * @param curTime  当前时间戳
     * @param expireAt 过期时间
     * @return deviceIds
     */
    public List<String> queryOutlineDeviceIds(long curTime, long expireAt) {
        // deleteOutlineDevices takes the same curTime and expireAt pair, forwarded unchanged.
        return getMapper().queryOutlineDeviceIds(curTime, expireAt);
    }

    /**
     * 删除失联设备
     *
     * @param curTime  当前时间戳
     * @param expireAt 过期时间
     */
    public void deleteOutlineDevices(long curTime, long expireAt) {
        getMapper().deleteOutlineDevices(curTime, expireAt);
    }

    /**
     * 查询所有设备的角色
     *
     * @return 实例集合
     */
    public List<DeviceConfigErrorInfoEntity> queryAllDeviceRole() {
        return getMapper().queryAllDeviceRole();
    }

    /**
     * 分批修改设备角色
     *
     * @param entities 修改内容集合
     */
    public void updateDeviceRole(@Param(value = "entities") List<DeviceConfigErrorInfoEntity> entities) {
        // The update goes through the shared batch helper, with the mapper's updateDeviceRole as
        // the per-batch action and BATCH_SIZE as the chunk size. There is no empty check at this
        // level.
        DbOperationUtils.insertBatch(entities, getMapper()::updateDeviceRole, BATCH_SIZE);
    }

    /**
     * 按设备角色统计设备总数
     *
     * @return 结果
     */
    public List<ConfigAnomalyDeviceStatistics> queryTotalDevNumByRole() {
        return getMapper().queryTotalDevNumByRole();
    }

    /**
     * 设备id集合和异常类型集合查询
     *
     * @param deviceIds  设备id集合
     * @param errorTypes 异常类型集合
     * @return 结果集
     */
    public List<DeviceConfigErrorInfoEntity> queryByDeviceIdsAndErrorTypes(List<String> deviceIds,
                                                                           List<String> errorTypes) {
        // Unlike queryInfosByDeviceIds, neither list is checked for emptiness; both go to the
        // mapper as given.
        return getMapper().queryByDeviceIdsAndErrorTypes(deviceIds, errorTypes);
    }

    /**
     * 根据设备ID集合查询配置异常画像
     *
     * @param deviceIdList 设备ID集合
     * @param sort 排序
     * @return 设备画像实体
     */
    public List<DeviceConfigErrorInfoEntity> queryFaultPortraitDeviceInfos(
            List<String> deviceIdList, String sort) {
        // An empty id list returns an immutable empty list, and sort is not used.
        if (CollectionUtils.isEmpty(deviceIdList)) {
            return Collections.emptyList();
        }
        return getMapper().queryFaultPortraitDeviceInfos(deviceIdList, sort);
    }
}
