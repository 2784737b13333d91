package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigPortraitInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.dao.DataAccessException;

/**
 * Configuration Portrait Information Table
 */
public interface ConfigPortraitInfoMapper {
    /**
     * Save Configuration Portrait Information To The Database
     *
     * @param entities Configuration Portrait Information List
     */
    void saveInfos(@Param("entities") List<ConfigPortraitInfoEntity> entities);

    /**
     * Update The Root Cause Information Based On The Table ID
     *
     * @param entity Configure The Portrait Information Table
     */
    void updateRootCase(@Param("entity") ConfigPortraitInfoEntity entity);

    /**
     * Query Configuration Alarm Portrait
     *
     * @param deviceName Device Name
     * @param sort Sorting Method
     * @param startIndex Start Index
     * @param pageSize Number Of Pages
     * @param issueId Issue ID
     * @return Configuration Troubleshooting Information List
     */
    List<ConfigPortraitInfoEntity> queryConfigFaultPortrait(
        @Param("deviceName") String deviceName, @Param("sort") String sort,
        @Param("startIndex") Integer startIndex, @Param("pageSize") Integer pageSize,
        @Param("issueId") Long issueId);

    /**
     * Query The Total Number Of Configuration Fault Portraits
     *
     * @param deviceName Device Name
     * @param issueId Issue ID
     * @return Configuration Items
     */
    Integer queryConfigFaultPortraitCount(@Param("deviceName") String deviceName, @Param("issueId") Long issueId);

    /**
     * Query Configuration Alarm Details
     *
     * @param id Configuration Troubleshooting Table ID
     * @return Configuration Troubleshooting Information List
     */
    List<ConfigPortraitInfoEntity> queryConfigDetail(@Param("id") String id);

    /**
     * Change Root Cause
     *
     * @param id Object ID
     * @param isRootCause Root Or Not
     * @throws DataAccessException Database Access Exception
     */
    void changeRootCause(@Param("id") String id, @Param("isRootCause") Boolean isRootCause) throws DataAccessException;

    /**
     * Delete a configuration root cause based on multiple failure IDS
     *
     * @param issueIds Set Of Fault IDS
     */
    void deleteByIssueIds(@Param("issueIds") List<Long> issueIds);

    /**
     * Based On The Fault ID, Configuration Root Cause Information Is Queried
     *
     * @param issueId Issue ID
     * @return Configures The List Of Root Cause Information
     */
    List<ConfigPortraitInfoEntity> queryByIssueId(@Param("issueId") long issueId);
}
