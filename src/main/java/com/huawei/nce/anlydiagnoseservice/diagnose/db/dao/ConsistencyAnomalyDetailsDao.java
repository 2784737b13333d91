/*
 * Data-access layer for consistency-check anomaly detail rows. Each method gets the typed mapper
 * from the inherited getMapper() and forwards its arguments unchanged. Spring's
 * CollectionUtils.isEmpty is true for null as well as for an empty list, and every list-taking
 * method checks it first, so the mapper only ever receives non-empty lists. The DAO keeps no state
 * of its own, so its methods can be called in any order.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConsistencyCheckAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.ConsistencyAnomalyDetailsMapper;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * 一致性异常dao
 *
 */
@Repository
public class ConsistencyAnomalyDetailsDao extends PortraitCommonDao<ConsistencyAnomalyDetailsMapper> {
    /**
     * 根据设备id id集合查询
     *
     * @param deviceIds 设备id集合
     * @return 设备id结合关联详情表内容
     */
    public List<ConsistencyCheckAnomalyDetailsEntity> queryByDeviceIds(List<String> deviceIds) {
        // A null or empty id list returns Collections.emptyList() without calling the mapper; that
        // list is immutable, so callers must copy it before adding entries.
        if (CollectionUtils.isEmpty(deviceIds)) {
            return Collections.emptyList();
        }
        return getMapper().queryByDeviceIds(deviceIds);
    }

    /**
     * 修改
     *
     * @param entities 修改内容
     */
    public void update(List<ConsistencyCheckAnomalyDetailsEntity> entities) {
        // Updating nothing is a silent no-op rather than a mapper call.
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }
        getMapper().update(entities);
    }

    /**
     * 根据id 删除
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
     * 根据设备id删除
     *
     * @param deviceIds 设备id结合
     */
    public void deleteByDeviceIds(List<String> deviceIds) {
        if (CollectionUtils.isEmpty(deviceIds)) {
            return;
        }
        getMapper().deleteByDeviceIds(deviceIds);
    }

    /**
     * 保存
     *
     * @param entityList 待保存实体列表
     */
    public void save(List<ConsistencyCheckAnomalyDetailsEntity> entityList) {
        if (CollectionUtils.isEmpty(entityList)) {
            return;
        }
        getMapper().save(entityList);
    }

    /**
     * 查询配置不一致异常条数
     *
     * @return 配置不一致异常条数
     */
    public long queryNumOfConsistencyResult() {
        // Unlike the other methods, this count takes no filter and has no guard.
        return getMapper().queryNumOfConsistencyResult();
    }
}
