package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.FuncAnomalyDetailsEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Configuration Abnormality Table Mapper
 */
public interface FuncAnomalyDetailsMapper {
    /**
     * Delete The abnormal Details Of The Configuration Item
     *
     * @param configIds Configure The ID
     */
    void deleteByConfigIds(@Param("configIds") List<String> configIds);

    /**
     * Delete Configuration Item Details By ID
     *
     * @param ids Configure The ID Collection
     */
    void deleteByIds(@Param("ids") List<String> ids);

    /**
     * Insert Data Into The Database
     *
     * @param anomalyDetailsEntities List ot Configure to fix faults
     */
    void saveInfos(@Param("entities") List<FuncAnomalyDetailsEntity> anomalyDetailsEntities);

    /**
     * Query a list of configuration items Details Based On the configuration ID
     *
     * @param configId Configure The fault ID
     * @return Configure The Function Exception List
     */
    List<FuncAnomalyDetailsEntity> queryDetailsByConfigId(@Param("configId") String configId);

    /**
     * Query Configuration Item Details Based On the configuration ID
     *
     * @param id Configure The ID
     * @return Configure The Fault Information
     */
    FuncAnomalyDetailsEntity queryDetailsById(@Param("id") String id);

    /**
     * Number Of Abnormal Queries
     *
     * @return Number Of Abnormal Configurations
     */
    Long queryNumOfAnomalyConfig();
}
