/*
 * MyBatis mapper for fault detail rows, which are reached through owning issue ids, their own
 * fault ids, an expiry time, or one issue plus a set of diagnosis sources; each @Param name is how
 * its mapped statement addresses that argument.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.dao.mapper;

import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FaultDetailMapper {
    void insertFaultDetails(@Param("faultDetailList") List<FaultDetailEntity> faultDetails);

    void deleteFaultDetailsByIssueIds(@Param("issueIds") List<String> ids);

    void deleteFaultDetailsByFaultIds(@Param("faultIds") List<String> faultIds);

    List<FaultDetailEntity> queryFaultDetailsByIssueIds(@Param("issueIds") List<String> ids);

    FaultDetailEntity queryFaultDetailById(@Param("faultId") String faultId);

    void deleteFaultDetailsByExpireTime(@Param("expireTime") long expireTime);

    /**
     * Diagnosis sources arrive as an array under the key diagSources, unlike the List parameters
     * the other methods take.
     */
    void deleteFaultDetailByIssueIdAndDiagSource(
            @Param("issueId") String issueId, @Param("diagSources") String[] source);
}
