package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiPortraitInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.dao.DataAccessException;

/**
 * KpiPortraitInfo Mapper
 */
public interface KpiPortraitInfoMapper {
    /**
     * Based On The Task ID, KPI Troubleshooting Information Is Queried
     *
     * @param taskId Task ID
     * @return KPI Fault Information List
     */
    List<KpiPortraitInfoEntity> findByTaskId(@Param("taskId") String taskId);

    /**
     * Save the KPI fault information to the fault table
     *
     * @param infos KPI Fault Information List
     */
    void saveKpiPortraitInfos(@Param("infos") List<KpiPortraitInfoEntity> infos);

    /**
     * Based on the failure ID, delete the KPI failure information
     *
     * @param issueIds List Of Fault IDS
     */
    void deleteByIssueIds(@Param("issueIds") List<Long> issueIds);

    /**
     * Query the abnormal KPI value for review
     *
     * @param sort Sorting Method
     * @param startIndex Start Index
     * @param pageSize Number Of Pages
     * @param issueId Issue ID
     * @param deviceName Device Name
     * @param kpiName KPI name
     * @return KPI Fault Information List
     */
    List<KpiPortraitInfoEntity> queryKpiFaultPortrait(@Param("sort") String sort,
        @Param("startIndex") Integer startIndex, @Param("pageSize") Integer pageSize,
        @Param("issueId") Long issueId, @Param("deviceName") String deviceName, @Param("kpiName") String kpiName);

    /**
     * Query the total number of abnormal KPI values for review
     *
     * @param sort Sorting Method
     * @param deviceName Device Name
     * @param kpiName KPI name
     * @param issueId Issue ID
     * @return KPI Classification Information
     */
    Integer queryKpiFaultPortraitCount(@Param("sort") String sort, @Param("deviceName") String deviceName,
        @Param("kpiName") String kpiName, @Param("issueId") Long issueId);

    /**
     * Query KPI abnormal details according to KPIID
     *
     * @param kpiId KPIID
     * @return KPI abnormal Details
     */
    List<KpiPortraitInfoEntity> queryKpiValueParam(@Param("id") String kpiId);

    /**
     * Change Root Cause
     *
     * @param id Object ID
     * @param isRootCause Root Or Not
     * @throws DataAccessException Database Query Exception
     */
    void changeRootCause(@Param("id") String id, @Param("isRootCause") Boolean isRootCause) throws DataAccessException;
}
