/*
 * Answers issue queries filtered by a NodebIssueQueryCondition, either as a full list, as a count
 * or as one page. It also maintains the issue-to-base-station relation rows: batch insert, batch
 * delete by issue id, status update and lookup by issue ids. Every method gets an
 * IssueNodebRelationMapper from the inherited getMapper and delegates to it. Only the insert and
 * the delete go through DbOperationUtils, with batch sizes 100 and 500. The page query turns the
 * condition's page number and page size into a row offset before it calls the mapper.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao;

import com.huawei.clouddragon.anlyissueservice.model.NodebIssueQueryCondition;
import com.huawei.nce.analyzer.anlycommon.utils.DbOperationUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.mapper.IssueNodebRelationMapper;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueFaultInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.CommonAbstractDao;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

/**
 * 概述
 * 问题基站关系表
 */
@Repository
public class IssueNodebRelationDao extends CommonAbstractDao {
    private static final int BATCH_SIZE_100 = 100;

    /**
     * This larger batch size is used only when deleting relations by issue id.
     */
    private static final int BATCH_DELETE_SIZE = 500;

    /**
     * 通过基站信息查询事件
     *
     * @param nodebIssueQueryCondition nodebIssueQueryCondition
     * @return IssuePojo list
     */
    public List<IssuePojo> selectIssueByNodebInfo(NodebIssueQueryCondition nodebIssueQueryCondition) {
        IssueNodebRelationMapper mapper = getMapper(IssueNodebRelationMapper.class);
        return mapper.selectIssueByNodebInfo(nodebIssueQueryCondition);
    }

    /**
     * 通过基站信息查询问题数
     *
     * @param nodebIssueQueryCondition nodebIssueQueryCondition
     * @return count
     */
    public Integer selectIssueCountByNodebInfo(NodebIssueQueryCondition nodebIssueQueryCondition) {
        IssueNodebRelationMapper mapper = getMapper(IssueNodebRelationMapper.class);
        return mapper.selectIssueCountByNodebInfo(nodebIssueQueryCondition);
    }

    /**
     * 通过基站信息查询问题，带分页
     *
     * @param nodebIssueQueryCondition nodebIssueQueryCondition
     * @return IssueFaultInfo list
     */
    public List<IssueFaultInfo> selectPageIssueByNodebInfo(NodebIssueQueryCondition nodebIssueQueryCondition) {
        IssueNodebRelationMapper mapper = getMapper(IssueNodebRelationMapper.class);
        int pageNo = nodebIssueQueryCondition.getPageNo();
        int pageSize = nodebIssueQueryCondition.getPageSize();
        // Pages count from 1. A pageNo of 1 gives offset 0, and a pageNo of 3 with a pageSize of
        // 20 gives (3 - 1) * 20 = 40, so the query starts after the first 40 rows. The condition
        // must be non-null and pageNo at least 1, because a pageNo of 0 yields a negative offset.
        int startNum = (pageNo - 1) * pageSize;
        // The offset and page size are passed next to the condition, and the mapper binds them as
        // startNum and pageSize.
        return mapper.selectPageIssueByNodebInfo(nodebIssueQueryCondition, startNum, pageSize);
    }


    /**
     * 批量插入基站问题信息
     *
     * @param issueNodebRelations issueNodebRelations
     * @return true if success else false
     */
    public boolean saveBatch(List<IssueNodebRelation> issueNodebRelations) {
        IssueNodebRelationMapper mapper = getMapper(IssueNodebRelationMapper.class);
        DbOperationUtils.insertBatch(issueNodebRelations, mapper::saveBatch, BATCH_SIZE_100);
        // Returns true whenever insertBatch returns normally, so a failure surfaces only as an
        // exception.
        return true;
    }

    /**
     * Delete the base station relations of the given issues
     *
     * @param issueIds id
     * @throws DataAccessException Database exception
     */
    public void deleteIssuesNodebReleationByIssueids(List<String> issueIds) throws DataAccessException {
        IssueNodebRelationMapper mapper = getMapper(IssueNodebRelationMapper.class);
        // The delete mapper method is passed through insertBatch, which receives the issue ids
        // with the delete batch size of 500.
        DbOperationUtils.insertBatch(issueIds, mapper::deleteIssuesNodebReleationByIssueids, BATCH_DELETE_SIZE);
    }

    /**
     * 更新状态
     *
     * @param issueId    问题id
     * @param status     状态
     * @param updateDate 更新时间
     */
    public void updateServiceStatus(String issueId, int status, String updateDate) {
        IssueNodebRelationMapper mapper = getMapper(IssueNodebRelationMapper.class);
        // The status and the update time are passed through unchanged, and the mapper binds
        // updateDate under the parameter name timestamp.
        mapper.updateServiceStatus(issueId, status, updateDate);
    }

    /**
     * 根据问题ID列表查询问题基站关系
     *
     * @param issueIds issueIds
     * @return 问题基站信息列表
     */
    public List<IssueNodebRelation> queryBastationByIssueIds(List<String> issueIds) {
        IssueNodebRelationMapper mapper = getMapper(IssueNodebRelationMapper.class);
        // Unlike the insert and the delete, this lookup sends the whole id list to the mapper in
        // one call, with no batching.
        return mapper.queryBastationByIssueIds(issueIds);
    }
}
