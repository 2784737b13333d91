/*
 * Reads and writes function-anomaly detail rows through the mapper supplied by the inherited
 * getMapper(). Rows are reached either by their own id or grouped by a configuration id. The
 * list-based deletes and the save return early on a null or empty list, so the mapper never
 * receives an empty collection, while single-id lookups and the count pass through unchecked.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.FuncAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.FuncAnomalyDetailsMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * 功能异常详情dao
 *
 */
@Repository
public class FuncAnomalyDetailsDao extends PortraitCommonDao<FuncAnomalyDetailsMapper> {

    /**
     * 根据配置id删除
     *
     * @param configIds 配置id集合
     */
    public void deleteByConfigIds(List<String> configIds) {
        if (CollectionUtils.isEmpty(configIds)) {
            return;
        }
        getMapper().deleteByConfigIds(configIds);
    }

    /**
     * 保存
     *
     * @param entities 实体集合
     */
    public void saveInfos(List<FuncAnomalyDetailsEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }
        getMapper().saveInfos(entities);
    }

    /**
     * 根据配置id查询所有异常信息
     *
     * @param suspectId 配置故障画像id
     * @return 功能异常信息列表
     */
    public List<FuncAnomalyDetailsEntity> queryDetailsByConfigId(String suspectId) {
        // The parameter is named suspectId but is passed as the configuration id, with no
        // emptiness check.
        return getMapper().queryDetailsByConfigId(suspectId);
    }

    /**
     * 根据id查询
     *
     * @param id 功能异常详情id
     * @return 功能异常详情信息
     */
    public FuncAnomalyDetailsEntity queryDetailsById(@Param(value = "id") String id) {
        return getMapper().queryDetailsById(id);
    }

    /**
     * 根据id删除
     *
     * @param ids id集合
     */
    public void deleteByIds(List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        getMapper().deleteByIds(ids);
    }

    /**
     * 查询功能异常配置数量
     * @return 功能异常配置数量
     */
    public Long queryNumOfAnomalyConfig() {
        // Counts the configurations with function anomalies; the result is passed through with no
        // filter.
        return getMapper().queryNumOfAnomalyConfig();
    }
}
