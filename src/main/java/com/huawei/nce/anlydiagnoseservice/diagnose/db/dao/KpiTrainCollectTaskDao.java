/*
 * Stores and retrieves KPI model-training collection tasks keyed by instance id, getting a
 * KpiTrainCollectTaskMapper from the inherited getMapper(Class) on every call. List inputs are
 * checked with CollectionUtil.isEmpty. When it reports a list empty, delete does nothing and the
 * batch lookup returns an immutable empty list, so the mapper is skipped in both cases.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainCollectTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.KpiTrainCollectTaskMapper;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Kpi模型训练采集模型dao
 *
 */
@Repository
public class KpiTrainCollectTaskDao extends ServiceCommonDao {
    /**
     * 插入数据
     *
     * @param entity 采集任务实体
     */
    public void insert(KpiTrainCollectTaskEntity entity) {
        getMapper(KpiTrainCollectTaskMapper.class).insert(entity);
    }

    /**
     * 根据实例id集合删除
     *
     * @param instanceIds 实例id集合
     */
    public void delByInstanceIds(List<String> instanceIds) {
        if (CollectionUtil.isEmpty(instanceIds)) {
            return;
        }
        getMapper(KpiTrainCollectTaskMapper.class).delByInstanceIds(instanceIds);
    }

    /**
     * 查询所有
     *
     * @return 返回所有数据
     */
    public List<KpiTrainCollectTaskEntity> getAll() {
        // Loads every row in one call, without paging.
        return getMapper(KpiTrainCollectTaskMapper.class).getAll();
    }

    /**
     * 根据实例id查询
     *
     * @param instanceId 实例id
     * @return 实体
     */
    public KpiTrainCollectTaskEntity getByInstanceId(String instanceId) {
        // Returns a single entity for one instance id; getByInstanceIds below serves several ids
        // at once.
        return getMapper(KpiTrainCollectTaskMapper.class).getByInstanceId(instanceId);
    }

    /**
     * 根据实例id集合查询
     *
     * @param instanceIds 实例id集合
     * @return 实例集合
     */
    public List<KpiTrainCollectTaskEntity> getByInstanceIds(List<String> instanceIds) {
        if (CollectionUtil.isEmpty(instanceIds)) {
            return Collections.emptyList();
        }
        return getMapper(KpiTrainCollectTaskMapper.class).getByInstanceIds(instanceIds);
    }
}
