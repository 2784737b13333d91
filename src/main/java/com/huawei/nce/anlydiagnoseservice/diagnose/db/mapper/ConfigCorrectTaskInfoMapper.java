package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigCorrectTaskInfoEntity;

/**
 * ConfigCorrectTaskInfoMapper
 * Configuration Rectification Task Information
 */
public interface ConfigCorrectTaskInfoMapper {
    /**
     * Query the configuration correction task information based on the task ID
     *
     * @param id Correction Task ID
     * @return Configuration and Rectify Task Information Object
     */
    ConfigCorrectTaskInfoEntity queryConfigCorrectTaskInfo(String id);

    /**
     * Insert Configuration Correction Information Into Database Table
     *
     * @param entity Configuration Correction Task
     */
    void insertConfigCorrectTaskInfo(ConfigCorrectTaskInfoEntity entity);
}
