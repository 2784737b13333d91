/*
 * Stores, reads and removes the links between events and issues. Each method gets an
 * EventIssueRelationMapper from the inherited getMapper and passes its list argument to
 * DbOperationUtils together with a mapper method and a batch size. Inserts and reads use a batch
 * size of 100, and deletes use 500. The class keeps no state beyond these constants, so its
 * methods need no particular call order.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao;

import com.huawei.nce.analyzer.anlycommon.utils.DbOperationUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.mapper.EventIssueRelationMapper;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.EventIssueRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.ext.EventInfoExt;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.CommonAbstractDao;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

@Repository
public class EventIssueRelationDao extends CommonAbstractDao {
    private static final int BATCH_SIZE_100 = 100;

    private static final int BATCH_DELETE_SIZE = 500;

    /**
     * 保存事件与问题关联信息
     *
     * @param eventIssueRelationList EventIssueRelation集合
     * @return true：新增成功。false：新增失败
     */
    public boolean save(List<EventIssueRelation> eventIssueRelationList) {
        // The result is always true once insertBatch returns, so a failed insert shows up only as
        // a thrown exception and never as false.
        DbOperationUtils.insertBatch(eventIssueRelationList, getMapper(EventIssueRelationMapper.class)::insert,
                BATCH_SIZE_100);
        return true;
    }

    /**
     * 通过issueid集合获取对应的eventId集合
     *
     * @param issueIds issueId集合
     * @return eventId集合
     */
    public List<EventInfoExt> selectEventsByIssueIds(List<String> issueIds) {
        EventIssueRelationMapper mapper = getMapper(EventIssueRelationMapper.class);
        // The issue ids and the mapper query go to selectBatch with a batch size of 100, and the
        // list it builds is returned unchanged.
        return DbOperationUtils.selectBatch(issueIds, mapper::selectEventsByIssueIds, BATCH_SIZE_100);
    }

    /**
     * Delete the event-issue relations of the given issues
     *
     * @param issueIds id
     * @throws DataAccessException Database exception
     */
    public void deleteEventIssuesReleationByIssueids(List<String> issueIds) throws DataAccessException {
        EventIssueRelationMapper mapper = getMapper(EventIssueRelationMapper.class);
        // The delete mapper method is handed to insertBatch, which receives the ids with the
        // larger delete batch size of 500 instead of 100.
        DbOperationUtils.insertBatch(issueIds, mapper::deleteEventIssuesReleationByIssueids, BATCH_DELETE_SIZE);
    }
}
