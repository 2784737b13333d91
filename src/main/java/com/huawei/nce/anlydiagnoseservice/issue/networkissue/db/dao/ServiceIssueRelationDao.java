/*
 * Maintains the link rows between network-element-level issues and service issues through
 * ServiceIssueRelationMapper. Inserts and deletes go through DbOperationUtils.insertBatch, with
 * BATCH_INSERT_SIZE and BATCH_DELETE_SIZE as chunk sizes. Reads find links by issue hashKey, paged
 * or counted, or by service issue id. Maintenance calls remove links that refer to invalid issue
 * IDs, list expired issues that are still reserved, and rewrite stored hashKeys from a map.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.common.util.DbOperationUtils;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.ServiceIssueRelation;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.mapper.ServiceIssueRelationMapper;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

/**
 * 网元级异常与业务异常关联关系表DAO
 *
 */
@Repository
public class ServiceIssueRelationDao extends ServiceCommonDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceIssueRelationDao.class);

    /**
     * Chunk size for save; it is larger than the NetworkIssueInfoDao insert chunk.
     */
    private static final int BATCH_INSERT_SIZE = 100;

    /**
     * Chunk size shared by both delete methods.
     */
    private static final int BATCH_DELETE_SIZE = 500;

    /**
     * 新增网元级异常与业务异常关联关系信息
     *
     * @param relations 待插入业务异常与网元级异常关联关系信息
     * @return 是否插入成功
     * @throws DataAccessException dao抛出异常
     */
    public boolean save(List<ServiceIssueRelation> relations) throws DataAccessException {
        // Empty or null input counts as success: it logs a warning and returns true without a
        // database call.
        if (CollectionUtils.isEmpty(relations)) {
            LOGGER.warn("save warning, relations is empty.");
            return true;
        }
        // The mapper's insert is bound once, and the relations are passed to the helper in
        // BATCH_INSERT_SIZE chunks.
        DbOperationUtils.insertBatch(relations, getMapper(ServiceIssueRelationMapper.class)::insert,
                BATCH_INSERT_SIZE);
        // Every normal return gives true, so a failed insert shows up only as an exception thrown
        // from the helper.
        return true;
    }

    /**
     * 根据异常ID批量删除业务和异常关联关系
     *
     * @param issueCsns 异常ID列表
     * @throws DataAccessException dao抛出异常
     */
    public void deleteRelationsByIssueCsns(List<Long> issueCsns) throws DataAccessException {
        ServiceIssueRelationMapper mapper = getMapper(ServiceIssueRelationMapper.class);
        // The csns go to the batch helper with the mapper's delete-by-csn method; this method has
        // no empty check of its own.
        DbOperationUtils.insertBatch(issueCsns, mapper::deleteRelationsByIssueCsns, BATCH_DELETE_SIZE);
    }

    /**
     * 根据关联关系信息删除异常和业务关系
     *
     * @param relations 关联关系对象列表
     * @throws DataAccessException dao抛出异常
     */
    public void deleteRelations(List<ServiceIssueRelation> relations) throws DataAccessException {
        // A null or empty list logs a warning and returns before the mapper is fetched.
        if (CollectionUtils.isEmpty(relations)) {
            LOGGER.warn("deleteRelations warning, relations is empty.");
            return;
        }
        ServiceIssueRelationMapper mapper = getMapper(ServiceIssueRelationMapper.class);
        // Each relation object is matched by the mapper's delete, in BATCH_DELETE_SIZE chunks.
        DbOperationUtils.insertBatch(relations, mapper::deleteRelations, BATCH_DELETE_SIZE);
    }

    /**
     * 根据异常的hashKey分页查询关联的业务信息
     *
     * @param issueHashKey 异常hashKey
     * @param offset       偏移量
     * @param pageSize     每页数量
     * @return 业务异常列表
     */
    public List<ServiceIssueRelation> selectRelationsByHashKey(String issueHashKey, Integer offset,
            Integer pageSize) {
        // offset and pageSize are boxed Integers passed through as given, so null values reach the
        // mapper unchanged.
        return getMapper(ServiceIssueRelationMapper.class).selectRelationsByHashKey(issueHashKey, offset, pageSize);
    }

    /**
     * 根据issue的唯一字段重复度hash键获取关联业务的数目
     *
     * @param hashKey 唯一字段重复度hash键
     * @return 关联业务的数目
     */
    public Long selectRelationsNumByHashKey(String hashKey) {
        // Gives the total for the same hashKey that selectRelationsByHashKey pages over.
        return getMapper(ServiceIssueRelationMapper.class).selectRelationsNumByHashKey(hashKey);
    }

    /**
     * 根据业务异常id获取网元异常和业务关系
     *
     * @param serviceIssueId 业务异常id
     * @return 网元级异常与业务异常关联关系信息列表
     */
    public List<ServiceIssueRelation> selectRelationsByServiceIssueId(String serviceIssueId) {
        // The service issue id is passed through unchecked and the mapper's list is returned as
        // is.
        return getMapper(ServiceIssueRelationMapper.class).selectRelationsByServiceIssueId(serviceIssueId);
    }

    /**
     * 根据hashKey查询异常对应的影响服务数
     *
     * @param hashKey 异常hashKey
     * @return 异常影响服务数
     */
    public Integer queryMaxAffectedServiceNumByHashKey(String hashKey) throws DataAccessException {
        // The mapper's Integer is returned unchanged, with no default for a missing value.
        return getMapper(ServiceIssueRelationMapper.class).queryMaxAffectedServiceNumByHashKey(hashKey);
    }

    /**
     * 删除业务异常关系中涉及的无效异常ID
     */
    public void deleteInvalidServiceIssueRelations() throws DataAccessException {
        // Takes no arguments: the mapper decides which links are invalid and deletes them in one
        // call.
        getMapper(ServiceIssueRelationMapper.class).deleteInvalidServiceIssueRelations();
    }

    /**
     * 查询已过期但被保留的网元级异常的ID
     *
     * @param expireTime 过期时间
     * @return 异常ID列表
     */
    public List<Long> queryExpireButReservedIssueCsns(long expireTime) throws DataAccessException {
        // Returns csns as a List<Long>, the same shape that
        // NetworkIssueInfoDao.queryIssueCsnsByExpireTime returns for the same kind of expireTime.
        return getMapper(ServiceIssueRelationMapper.class).queryExpireButReservedIssueCsns(expireTime);
    }

    /**
     * Takes the same map shape as NetworkIssueInfoDao.confirmNetworkIssues and passes the whole
     * map to the mapper in one call.
     */
    public void updateHashKeys(Map<String, String> hashKeyMap) {
        // A null map and an empty map both count as empty and return early.
        if (CollectionUtils.sizeIsEmpty(hashKeyMap)) {
            LOGGER.warn("hashKeyMap are empty, return.");
            return;
        }
        getMapper(ServiceIssueRelationMapper.class).updateHashKeys(hashKeyMap);
    }
}
