package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.mapper;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.EventIssueRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.ext.EventInfoExt;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 概述
 * 事件与问题关联
 */
public interface EventIssueRelationMapper {
    /**
     * 插入
     *
     * @param eventIssueRelationList EventIssueRelation集合
     */
    void insert(@Param("relations") List<EventIssueRelation> eventIssueRelationList);

    /**
     * 通过issueid集合获取对应的eventId集合
     *
     * @param issueIds issueId集合
     * @return eventId集合
     */
    List<EventInfoExt> selectEventsByIssueIds(@Param("issueIds") List<String> issueIds);

    /**
     * Delete the issue association data
     *
     * @param issueIds id
     */
    void deleteEventIssuesReleationByIssueids(@Param("issueIds") List<String> issueIds);
}
