/*
 * MyBatis mapper for issue rows: insertIssue binds an IssueEntity's properties directly, while the
 * other statements take issue ids, an expiry time or a limit under their @Param names.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.dao.mapper;

import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.IssueEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IssueMapper {
    void insertIssue(IssueEntity issue);

    void deleteIssuesByIds(@Param("issueIds") List<String> ids);

    List<IssueEntity> queryIssuesByIds(@Param("issueIds") List<String> ids);

    void deleteIssueTableByExpireTime(@Param("expireTime") long expireTime);

    void updateDiagnoseStatusByIssueIds(@Param("issueIds") List<String> ids, @Param("status") int status);

    /**
     * Declared as primitive int, so a statement that finds no row cannot be returned as null
     * through this method.
     */
    int queryStatusById(@Param("issueId") String issueId);

    List<String> queryIssueIdsByExpireTime(@Param("expireTime") long expireTime, @Param("limit") int limit);
}
