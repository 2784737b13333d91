package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.mapper;

import com.huawei.clouddragon.anlyissueservice.model.NodebIssueQueryCondition;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueFaultInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 概述
 * 问题基站关系
 */
public interface IssueNodebRelationMapper {
    /**
     * 通过基站信息查询事件
     *
     * @param condition nodebIssueQueryCondition
     * @return IssuePojo list
     */
    List<IssuePojo> selectIssueByNodebInfo(@Param("condition") NodebIssueQueryCondition condition);

    /**
     * 通过基站信息查询问题数量
     *
     * @param condition nodebIssueQueryCondition
     * @return count
     */
    Integer selectIssueCountByNodebInfo(@Param("condition") NodebIssueQueryCondition condition);

    /**
     * 通过基站信息分页查询问题信息
     *
     * @param condition nodebIssueQueryCondition
     * @param startNum  startNum
     * @param pageSize  pageSize
     * @return IssueFaultInfo List
     */
    List<IssueFaultInfo> selectPageIssueByNodebInfo(@Param("condition") NodebIssueQueryCondition condition,
        @Param("startNum") int startNum,
        @Param("pageSize") int pageSize);

    /**
     * 批量插入
     *
     * @param issueNodebRelations issueNodebRelations
     */
    void saveBatch(@Param("issueNodebRelations") List<IssueNodebRelation> issueNodebRelations);

    /**
     * Delete the mapping data between the base station and the issue
     *
     * @param issueIds id
     */
    void deleteIssuesNodebReleationByIssueids(@Param("issueIds") List<String> issueIds);

    /**
     * 更新状态
     *
     * @param id    issue id
     * @param status 状态
     * @param updateDate 更新时间
     */
    void updateServiceStatus(@Param("issueId") String id, @Param("status") int status,
        @Param("timestamp") String updateDate);

    /**
     * 根据问题ID列表查询问题基站关系
     *
     * @param issueIds issueIds
     * @return 问题基站信息列表
     */
    List<IssueNodebRelation> queryBastationByIssueIds(@Param("issueIds") List<String> issueIds);
}
