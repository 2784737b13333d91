package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigChangePortraitInfoEntity;
import com.huawei.nce.anlydiagnoseservice.model.ConfigChangeInfoDto;
import com.huawei.nce.anlydiagnoseservice.model.ConfigChangeReqParam;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ConfigChangePortraitInfo Mapper
 */
public interface ConfigChangePortraitInfoMapper {
    /**
     * Save Configuration Change Information To The Database
     *
     * @param entities configuration change information list
     */
    void saveInfos(@Param("entities") List<ConfigChangePortraitInfoEntity> entities);

    /**
     * Queries The Configuration Change Information Of A Device Based On The Task ID
     *
     * @param taskId Task ID
     * @return Root Cause List
     */
    List<ConfigChangePortraitInfoEntity> findByTaskId(@Param("taskId") String taskId);

    /**
     * Delete Configuration Change Information Based On Multiple Issue IDs
     *
     * @param issueIds Issue ID Set
     */
    void deleteByIssueIds(@Param("issueIds") List<Long> issueIds);

    /**
     * Fuzzyly Query The Configuration Information Based On The Equipment Name
     *
     * @param req Request Type
     * @param startIndex Start Index
     * @return Configure Information Object
     */
    List<ConfigChangeInfoDto> blurQueryChangeConfigListByDeviceName(
        @Param("param") ConfigChangeReqParam req, @Param("startIndex") int startIndex);

    /**
     * Query The Total Number Of Configuration Change Information For The Device
     *
     * @param param Configure Query Parameters
     * @return Total
     */
    Integer blurQueryChangeConfigTotalNumByDeviceName(@Param("param") ConfigChangeReqParam param);

    /**Change Root Cause
     *
     * @param id Configuration ID
     * @param isRootCause Root Or Not
     */
    void changeRootCause(@Param("id") String id, @Param("isRootCause") Boolean isRootCause);
}
