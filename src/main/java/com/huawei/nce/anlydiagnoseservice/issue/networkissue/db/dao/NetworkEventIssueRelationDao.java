/*
 * Wraps NetworkEventIssueRelationMapper for the links between network events and issues: saving
 * links, querying events, event CSNs, counts and issue CSNs through them, and deleting links. Each
 * method fetches the mapper through the inherited getMapper. The save, the issue-based event query
 * and the issue-based delete go through DbOperationUtils with a batch size, while the rest forward
 * their arguments in a single mapper call. No method here checks its input for null or empty.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao;

import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.common.util.DbOperationUtils;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventIssueRelation;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueRelationParam;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.mapper.NetworkEventIssueRelationMapper;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

/**
 * Event dao
 */
@Repository
public class NetworkEventIssueRelationDao extends ServiceCommonDao {
    /**
     * insert批量：100
     */
    private static final int BATCH_INSERT_SIZE = 100;

    /**
     * 批量查询长度
     */
    private static final int BATCH_QUERY_SIZE = 500;

    /**
     * 删除relation的批量长度
     */
    private static final int BATCH_DELETE_SIZE = 500;

    /**
     * save relations
     *
     * @param relations  relation params
     * @return boolean
     * @throws DataAccessException 数据库异常
     */
    public boolean save(List<NetworkEventIssueRelation> relations) throws DataAccessException {

        // The list goes to DbOperationUtils.insertBatch with BATCH_INSERT_SIZE of 100. True is
        // returned whenever that call returns, and a DataAccessException propagates instead of
        // yielding false.
        NetworkEventIssueRelationMapper mapper = getMapper(NetworkEventIssueRelationMapper.class);
        DbOperationUtils.insertBatch(relations, mapper::insert, BATCH_INSERT_SIZE);
        return true;
    }

    /**
     * 根据issueIds查询事件
     *
     * @param issueCsns issueCsns
     * @return event info
     */
    public List<NetworkEventInfoExt> selectEventsByIssueIds(List<Long> issueCsns) {
        // Issue CSNs go to DbOperationUtils.selectBatch with mapper::selectEventsByIssueCsns and
        // BATCH_QUERY_SIZE of 500.
        NetworkEventIssueRelationMapper mapper = getMapper(NetworkEventIssueRelationMapper.class);

        // 分批查询
        return DbOperationUtils.selectBatch(issueCsns, mapper::selectEventsByIssueCsns, BATCH_QUERY_SIZE);
    }

    /**
     * 根据issueCsns删除关联关系
     *
     * @param issueCsns issueCsns
     * @throws DataAccessException 数据库异常
     */
    public void deleteEventIssueRelationsByIssueCsns(List<Long> issueCsns) throws DataAccessException {
        NetworkEventIssueRelationMapper mapper = getMapper(NetworkEventIssueRelationMapper.class);
        // The delete reuses DbOperationUtils.insertBatch, with the delete mapper method and
        // BATCH_DELETE_SIZE of 500.
        DbOperationUtils.insertBatch(issueCsns, mapper::deleteEventIssueRelationsByIssueCsns,BATCH_DELETE_SIZE);
    }

    /**
     * queryEventCountByIssueCsn
     *
     * @param issueCsn Long
     * @return long
     */
    public long queryEventCountByIssueCsn(Long issueCsn) {
        NetworkEventIssueRelationMapper mapper = getMapper(NetworkEventIssueRelationMapper.class);
        return mapper.queryEventCountByIssueCsn(issueCsn);
    }

    /**
     * 根据系统名称和网优csn 查询对应处理单csn
     *
     * @param sourceSystem 网优系统名称
     * @param sourceCsn 网优csn
     * @return 处理单csn
     */
    public Long queryNetworkIssueCsnByEventSource(String sourceSystem, Long sourceCsn) {
        NetworkEventIssueRelationMapper mapper = getMapper(NetworkEventIssueRelationMapper.class);
        return mapper.queryNetworkIssueCsnByEventSource(sourceSystem, sourceCsn);
    }

    /**
     * 依据 eventCsn 查询关系，不使用批量
     *
     * @param eventCsns 事件csn
     * @return List<NetworkIssueRelationParam>
     */
    public List<NetworkIssueRelationParam> queryRelationsByEvents(List<Long> eventCsns) {
        NetworkEventIssueRelationMapper mapper = getMapper(NetworkEventIssueRelationMapper.class);
        // The full CSN list goes into one mapper call, without the batching used by
        // selectEventsByIssueIds.
        return mapper.queryRelationsByEvents(eventCsns);
    }

    /**
     * 删除无效的event和issue关系
     *
     * @throws DataAccessException 数据库异常
     */
    public void deleteInvalidEventIssueRelations() throws DataAccessException {
        NetworkEventIssueRelationMapper mapper = getMapper(NetworkEventIssueRelationMapper.class);
        // Takes no arguments; the mapper alone decides which relations count as invalid.
        mapper.deleteInvalidEventIssueRelations();
    }

    /**
     * 通过issueCsn集合查询事件csn
     *
     * @param issueCsns issueCsns
     * @return 事件csn集合
     * @throws DataAccessException 异常
     */
    public List<Long> queryEventCsnsByIssueCsns(List<Long> issueCsns) throws DataAccessException {
        NetworkEventIssueRelationMapper mapper = getMapper(NetworkEventIssueRelationMapper.class);
        // Unlike selectEventsByIssueIds, the issue CSN list is not split into batches, so its
        // whole length reaches one mapper call.
        return mapper.queryEventCsnsByIssueCsns(issueCsns);
    }
}
