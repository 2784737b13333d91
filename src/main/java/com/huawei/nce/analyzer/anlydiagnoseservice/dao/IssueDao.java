/*
 * Creates, updates, queries and deletes issue records through the issue mapper returned by the
 * inherited getMapper. The diagnose-status update and the delete by id list reject a null or empty
 * list with a warning and skip the mapper. The insert, the queries and both expiry operations pass
 * their arguments straight through. queryIssueIdsByExpireTime takes a per-call limit along with
 * the time bound, and deleteIssueTableByExpireTime deletes by a time bound with no limit.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.dao;

import com.huawei.nce.analyzer.anlycommon.ServiceCommonDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.IssueEntity;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.mapper.IssueMapper;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * issue db access
 *
 */
@Repository
public class IssueDao extends ServiceCommonDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(IssueDao.class);

    /**
     * 插入问题单记录
     *
     * @param issueEntity 问题单对象
     */
    public void insertIssue(IssueEntity issueEntity) {
        // issueEntity is not checked for null before it reaches the mapper.
        getMapper(IssueMapper.class).insertIssue(issueEntity);
    }

    /**
     * 更新多条问题单的diagnoseStatus
     *
     * @param ids              问题单id列表
     * @param diagnoseStatus 更新的目标状态
     */
    public void updateDiagnoseStatusByIssueIds(List<String> ids, int diagnoseStatus) {
        // A null or empty id list logs a warning and returns, so no status changes.
        if (CollectionUtils.isEmpty(ids)) {
            LOGGER.warn("issueIds can not be empty");
            return;
        }
        getMapper(IssueMapper.class).updateDiagnoseStatusByIssueIds(ids, diagnoseStatus);
    }

    /**
     * 批量删除issue
     *
     * @param issueIds 问题单id列表
     */
    public void deleteIssuesByIds(List<String> issueIds) {
        // The same null-or-empty guard as the status update, so an empty delete request touches no
        // rows.
        if (CollectionUtils.isEmpty(issueIds)) {
            LOGGER.warn("issueIds can not be empty");
            return;
        }
        getMapper(IssueMapper.class).deleteIssuesByIds(issueIds);
    }

    /**
     * 批量查询问题单的issue
     *
     * @param issueIds 问题单id 列表
     * @return issue详情
     */
    public List<IssueEntity> queryIssuesByIds(List<String> issueIds) {
        // There is no guard here, so a null or empty issueIds list reaches the mapper unchanged.
        return getMapper(IssueMapper.class).queryIssuesByIds(issueIds);
    }

    /**
     * 查询问题单的状态
     *
     * @return 问题单状态
     */
    public int queryStatusById(String issueId) {
        // The return type is a primitive int, so no null can signal a missing issue. What happens
        // for an unknown issueId depends on the mapper.
        return getMapper(IssueMapper.class).queryStatusById(issueId);
    }

    /**
     * 根据当前时间查询退订时间<=现在的项目的问题单id
     *
     * @param currentTime 当前时间戳
     * @param limit       每次查询的个数
     */
    public List<String> queryIssueIdsByExpireTime(long currentTime, int limit) {
        // Neither currentTime nor limit is range-checked, so a zero or negative limit is passed to
        // the mapper as given.
        return getMapper(IssueMapper.class).queryIssueIdsByExpireTime(currentTime, limit);
    }

    /**
     * 根据当前时间删除退订时间<=现在的项目
     *
     * @param currentTime 当前时间戳
     */
    public void deleteIssueTableByExpireTime(long currentTime) {
        getMapper(IssueMapper.class).deleteIssueTableByExpireTime(currentTime);
    }
}
