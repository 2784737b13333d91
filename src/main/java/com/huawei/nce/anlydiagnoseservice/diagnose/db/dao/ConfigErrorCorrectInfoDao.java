/*
 * Wraps ConfigErrorCorrectInfoMapper for saving, updating, querying and deleting config error
 * correction results by id or device. Methods that take a list skip the mapper when it is null or
 * empty, returning an empty list or 0 for queries, so callers need not guard. Single-value queries
 * pass their arguments straight through.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigErrorCorrectInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.ConfigErrorCorrectInfoMapper;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * 配置错误门户修正结果
 *
 */
@Repository
public class ConfigErrorCorrectInfoDao extends PortraitCommonDao<ConfigErrorCorrectInfoMapper> {
    /**
     * 保存配置错误门户数据
     *
     * @param configFaultPortraitEntityList configErrorCorrectInfoEntityList
     */
    public void saveInfos(List<ConfigErrorCorrectInfoEntity> configFaultPortraitEntityList) {
        // A null or empty list writes nothing; otherwise the save is one mapper call with the
        // whole list, not split into batches.
        if (!CollectionUtils.isEmpty(configFaultPortraitEntityList)) {
            getMapper().saveInfos(configFaultPortraitEntityList);
        }
    }

    /**
     * 根据id批量删除配置错误门户数据
     *
     * @param ids List
     */
    public void deleteInfosByIds(List<String> ids) {
        // An empty id list returns before the mapper, so no delete with an empty id set is issued.
        if (!CollectionUtils.isEmpty(ids)) {
            getMapper().deleteInfosByIds(ids);
        }
    }

    /**
     * updateInfos
     *
     * @param configFaultPortraitEntityList configFaultPortraitEntityList
     */
    public void updateInfos(List<ConfigErrorCorrectInfoEntity> configFaultPortraitEntityList) {
        if (!CollectionUtils.isEmpty(configFaultPortraitEntityList)) {
            // Updates every entity in one mapper call; empty input skips it.
            getMapper().updateInfos(configFaultPortraitEntityList);
        }
    }

    /**
     * 根据设备号和错误类型查询修正结果
     *
     * @param deviceId deviceId
     * @param errorType errorType
     * @return List
     */
    public List<ConfigErrorCorrectInfoEntity> queryInfosByDeviceIdAndErrorType(String deviceId, String errorType) {
        // No argument check here; nulls reach the mapper as given.
        return getMapper().queryInfosByDeviceIdAndErrorType(deviceId, errorType);
    }

    /**
     * 根据id查询单个修正结果
     *
     * @param id id
     * @return ConfigErrorCorrectInfoEntity
     */
    public ConfigErrorCorrectInfoEntity queryInfosById(String id) {
        return getMapper().queryInfosById(id);
    }

    /**
     * 根据id批量查询修正结果
     *
     * @param ids ids
     * @return List
     */
    public List<ConfigErrorCorrectInfoEntity> queryInfoByIds(List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            // Returns an immutable empty list, so callers must not add to the result for empty
            // input.
            return Collections.emptyList();
        }
        return getMapper().queryInfoByIds(ids);
    }

    /**
     * 根据设备号批量查询配置错误门户
     *
     * @param deviceIds List
     * @return List
     */
    public List<ConfigErrorCorrectInfoEntity> queryInfosByDeviceIds(List<String> deviceIds) {
        if (CollectionUtils.isEmpty(deviceIds)) {
            return Collections.emptyList();
        }
        return getMapper().queryInfosByDeviceIds(deviceIds);
    }

    /**
     * 根据设备号查询对应的错误配置门户
     *
     * @param deviceId deviceId
     * @return List
     */
    public List<String> queryConfigIdByDeviceId(String deviceId) {
        // Returns config ids for one device from the mapper's queryConfigFaultPortrait query.
        return getMapper().queryConfigFaultPortrait(deviceId);
    }

    /**
     * deleteInfosByDeviceIds
     *
     * @param deviceIds device ids
     */
    public void deleteInfosByDeviceIds(List<String> deviceIds) {
        if (!CollectionUtils.isEmpty(deviceIds)) {
            getMapper().deleteInfosByDeviceIds(deviceIds);
        }
    }

    /**
     * get config error device count
     *
     * @param deviceIds device ids
     * @return counts
     */
    public Integer queryConfigErrorDeviceCount(List<String> deviceIds) {
        if (CollectionUtils.isEmpty(deviceIds)) {
            // An empty or null device list yields 0 without querying the database.
            return 0;
        }
        return getMapper().queryConfigErrorDeviceCount(deviceIds);
    }
}
