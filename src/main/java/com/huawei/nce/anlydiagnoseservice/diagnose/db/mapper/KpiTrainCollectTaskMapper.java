package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainCollectTaskEntity;

import io.lettuce.core.dynamic.annotation.Param;

import java.util.List;

/**
 * The KPI Acquires Task Mapper
 *
 */
public interface KpiTrainCollectTaskMapper {
    /**
     * Write Back The KPI Acquisition Task In The Database Table
     *
     * @param entity KpiTrainCollectTaskEntity
     */
    void insert(KpiTrainCollectTaskEntity entity);

    /**
     * Delete Tasks In Batches By Inspection Task ID
     *
     * @param instanceIds  Task ID List
     */
    void delByInstanceIds(List<String> instanceIds);

    /**
     * Query All KPI Acquisition Tasks In The Task Table
     *
     * @return KPI Collection Task Information
     */
    List<KpiTrainCollectTaskEntity> getAll();

    /**
     * Query The Information Of The KPI Acquisition Task According To the inspection task ID
     *
     * @param instanceId Inspection Task ID
     * @return KPI Acquires Task Information
     */
    KpiTrainCollectTaskEntity getByInstanceId(@Param("instanceId") String instanceId);

    /**
     * Query Multiple Check Task Information
     *
     * @param instanceIds Inspection Task List
     * @return KPI Acquires Task Information
     */
    List<KpiTrainCollectTaskEntity> getByInstanceIds(List<String> instanceIds);
}
