/*
 * Handles data access for the issue-center relation table. Each method gets the
 * IssueCenterRelationMapper through getMapper from CommonAbstractDao and hands the work to it.
 * Counts and paged reads go to the mapper in one call. Update, insert and delete pass their whole
 * list to DbOperationUtils.insertBatch with a chunk size of 500, and the same-cluster lookup uses
 * DbOperationUtils.selectBatch with a chunk size of 100. The three write methods log a warning and
 * return without touching the mapper when the list is null or empty.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.dao;

import com.huawei.nce.analyzer.anlycommon.utils.DbOperationUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.dao.mapper.IssueCenterRelationMapper;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterCountInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterRelationEntity;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.CommonAbstractDao;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

/**
 * ir关联关系表的DAO操作类
 */
@Repository
public class IssueCenterRelationDao extends CommonAbstractDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(IssueCenterRelationDao.class);
    /**
     * This chunk size is passed for updates and inserts as well as for deletes.
     */
    private static final int BATCH_DELETE_SIZE = 500;
    /**
     * This chunk size is used only by the same-cluster lookup.
     */
    private static final int BATCH_SIZE_100 = 100;

    /**
     * 查询ir收敛中间点个数
     *
     * @return ir收敛中间点个数
     * @throws DataAccessException 数据库操作异常
     */
    public int queryIncidentIssuesCount() throws DataAccessException {
        // IssueCenterConvergenceBatchDao uses this count to decide how many pages of
        // queryIssueCenterRelation to read.
        return getMapper(IssueCenterRelationMapper.class).queryCurrentCenterRelationCount();
    }

    /**
     * 分页查询ir收敛中间点信息
     *
     * @param index 为分页使用，是数据偏移量
     * @param rows 为分页使用，是每页数据条数
     * @return IssueCenterRelationEntity集合
     * @throws DataAccessException 数据库操作异常
     */
    public List<IssueCenterRelationEntity> queryIssueCenterRelation(int index, int rows) throws DataAccessException {
        // index is a row offset, not a page number; the batch DAO passes 0, 500, 1000 and so on,
        // with rows set to 500.
        return getMapper(IssueCenterRelationMapper.class).queryIssueCenterRelation(index, rows);
    }

    /**
     * 批量更新，更新ir中心的信息
     *
     * @param entities IssueCenterRelationEntity集合
     */
    public void updateIssueCenterRelation(List<IssueCenterRelationEntity> entities) {
        // CollectionUtils.isEmpty is true for null as well as for an empty list, so neither case
        // reaches the mapper.
        if (CollectionUtils.isEmpty(entities)) {
            LOGGER.warn("IssueCenterRelationEntity list to update is empty....pls check");
            return;
        }
        IssueCenterRelationMapper mapper = getMapper(IssueCenterRelationMapper.class);
        // The helper takes any mapper method as the operation for each chunk; here that operation
        // is the cluster update, with 500 as the chunk size.
        DbOperationUtils.insertBatch(entities, mapper::updateRelationCluster, BATCH_DELETE_SIZE);
    }

    /**
     * 批量执行ir关联关系插入操作
     *
     * @param entities IssueCenterRelationEntity集合
     */
    public void insertIssueCenterRelation(List<IssueCenterRelationEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            LOGGER.warn("IssueCenterRelationEntity list to insert is empty....pls check");
            return;
        }
        IssueCenterRelationMapper mapper = getMapper(IssueCenterRelationMapper.class);
        DbOperationUtils.insertBatch(entities, mapper::insertIssueCenterRelation, BATCH_DELETE_SIZE);
    }

    /**
     * 批量删除传入issue id的关联记录
     *
     * @param issueIds issue id集合
     */
    public void deleteIssueCenterRelationByIssueId(List<String> issueIds) {
        if (CollectionUtils.isEmpty(issueIds)) {
            LOGGER.warn("clearIssueCenterRelationByIssueId list is empty....pls check");
            return;
        }
        IssueCenterRelationMapper mapper = getMapper(IssueCenterRelationMapper.class);
        // Here plain ids, not entities, are chunked, and each chunk goes to the mapper's delete
        // method.
        DbOperationUtils.insertBatch(issueIds, mapper::deleteIssueCenterRelations, BATCH_DELETE_SIZE);
    }

    /**
     * 分批查询与输入事件id的clusterId一样的所有记录
     *
     * @param issueIds issue id集合
     * @return 传入issue所能关联到的记录
     * @throws DataAccessException 数据库操作异常
     */
    public List<IssueCenterRelationEntity> querySameClusterRelationsByIssueIds(List<String> issueIds)
            throws DataAccessException {
        // The ids go to selectBatch in chunks of 100, a smaller chunk than the writes use, and
        // there is no empty check before the call.
        IssueCenterRelationMapper mapper = getMapper(IssueCenterRelationMapper.class);
        return DbOperationUtils.selectBatch(issueIds, mapper::querySameClusterRelationByIssueIds,
                BATCH_SIZE_100);
    }

    /**
     * 查询ir收敛中心的个数
     *
     * @return ir收敛中心的个数
     * @throws DataAccessException 数据库操作异常
     */
    public int queryIssuesCenterNum() throws DataAccessException {
        // This counts centers rather than relations; the batch DAO uses it to page through
        // queryEachIssueCenterCountInfo.
        return getMapper(IssueCenterRelationMapper.class).queryCurrentCenterNum();
    }

    /**
     * 分页查询每个中心的数目信息
     *
     * @param index 为分页使用，是数据偏移量
     * @param rows 为分页使用，是每页数据条数
     * @return IssueCenterCountInfo集合
     */
    public List<IssueCenterCountInfo> queryEachIssueCenterCountInfo(int index, int rows) {
        // index is again a row offset, and the rows come back in mapper order;
        // IssueCenterConvergenceBatchDao sorts them only after joining all pages.
        return getMapper(IssueCenterRelationMapper.class).queryCenterCountInfo(index, rows);
    }

    /**
     * 根据centerId集合批量查询IssueCenterRelationEntity集合
     *
     * @param centerIds 事件中心id集合
     * @return 事件的中心id跟centerIds相同的IssueCenterRelationEntity集合
     */
    public List<IssueCenterRelationEntity> queryIssueCenterRelationByCenterIds(List<String> centerIds) {
        // Unlike the other list-based methods, the whole id list goes to the mapper in a single
        // call, with no chunking.
        return getMapper(IssueCenterRelationMapper.class).queryClusterRelationByCenterIds(centerIds);
    }
}
