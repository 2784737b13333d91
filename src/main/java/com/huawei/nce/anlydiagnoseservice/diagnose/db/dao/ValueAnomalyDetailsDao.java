/*
 * Repository for value-anomaly detail rows, bound to ValueAnomalyDetailsMapper via
 * PortraitCommonDao's generic argument. The deletes by config id and by id, and the batch save,
 * skip the mapper when Spring's CollectionUtils.isEmpty reports a null or empty list. The queries
 * forward their argument directly and return the mapper's result unchanged.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ValueAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.ValueAnomalyDetailsMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * 命令取值异常数据表操作
 */
@Repository
public class ValueAnomalyDetailsDao extends PortraitCommonDao<ValueAnomalyDetailsMapper> {
    /**
     * 根据配置id删除命令取值异常项
     *
     * @param configIds 配置id列表
     */
    public void deleteByConfigIds(List<String> configIds) {
        // Written as a positive check instead of an early return, but with the same effect: a null
        // or empty list skips the delete entirely.
        if (!CollectionUtils.isEmpty(configIds)) {
            getMapper().deleteByConfigIds(configIds);
        }
    }

    /**
     * 批量保存命令取值异常信息
     *
     * @param entities 命令取值异常信息列表
     */
    public void saveInfos(List<ValueAnomalyDetailsEntity> entities) {
        if (!CollectionUtils.isEmpty(entities)) {
            getMapper().saveInfos(entities);
        }
    }

    /**
     * 根据配置id查询命令取值异常细节
     *
     * @param configId 配置id
     * @return 命令取值异常细节列表
     */
    public List<ValueAnomalyDetailsEntity> queryDetailsByConfigId(String configId) {
        return getMapper().queryDetailsByConfigId(configId);
    }

    /**
     * 根据id查询命令取值异常细节
     *
     * @param id id
     * @return 命令取值异常细节
     */
    public ValueAnomalyDetailsEntity queryDetailsById(@Param("id") String id) {
        return getMapper().queryDetailsById(id);
    }

    /**
     * 删除异常项
     *
     * @param ids 异常项id列表
     */
    public void deleteByIds(List<String> ids) {
        if (!CollectionUtils.isEmpty(ids)) {
            getMapper().deleteByIds(ids);
        }
    }

    /**
     * 获取命令取值异常项个数
     *
     * @return 命令取值异常项个数
     */
    public Long queryNumOfAnomalyConfig() {
        // The boxed Long is passed through without a default, so any null the mapper returns
        // reaches the caller, and unboxing it there would throw.
        return getMapper().queryNumOfAnomalyConfig();
    }
}
