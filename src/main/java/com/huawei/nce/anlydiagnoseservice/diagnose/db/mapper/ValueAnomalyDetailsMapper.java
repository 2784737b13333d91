package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ValueAnomalyDetailsEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Configuration error details table
 *
 */
public interface ValueAnomalyDetailsMapper {

    /**
     * Delete The Configuration Value Abnormal Details Of The Configuration Item
     *
     * @param configIds Configure The ID
     */
    void deleteByConfigIds(@Param("configIds") List<String> configIds);

    /**
     * Insert The Configuration Value Exception Details Into The Database
     *
     * @param entities Configuration Fault Information List
     */
    void saveInfos(@Param("entities") List<ValueAnomalyDetailsEntity> entities);

    /**
     * Obtain The Configuration Value Exception Details According To The ID
     *
     * @param configId Configure The ID
     * @return Configure The Value Exception Detail
     */
    List<ValueAnomalyDetailsEntity> queryDetailsByConfigId(@Param("configId") String configId);

    /**
     * Obtain The Configuration Value Exception Based On The ID
     *
     * @param id Configure The ID
     * @return Configure The Value Exception
     */
    ValueAnomalyDetailsEntity queryDetailsById(@Param("id") String id);

    /**
     * Delete According To The ID
     *
     * @param ids Failure Configurations IDS
     */
    void deleteByIds(@Param("ids") List<String> ids);

    /**
     * Query The Number Of Abnormal Configurations
     *
     * @return Number
     */
    Long queryNumOfAnomalyConfig();
}
