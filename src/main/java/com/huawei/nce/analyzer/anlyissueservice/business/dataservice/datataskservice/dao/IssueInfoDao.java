/*
 * Data-access layer for issue records that turns service calls into calls on the MyBatis
 * IssueInfoMapper, which each method fetches fresh through the inherited getMapper. Bulk writes
 * (insert, delete, service-status update) go through DbOperationUtils.insertBatch with a
 * per-operation size, while the other writes and all reads call the mapper once. Several write
 * methods return early on a null or empty id or pojo list and log instead of reaching the
 * database. The paged issue query turns page number and size into a row offset, and the NodeB
 * query also logs its rendered SQL before running.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Preconditions;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.clouddragon.anlyissueservice.model.IssueCountPair;
import com.huawei.clouddragon.anlyissueservice.model.IssueNodebCount;
import com.huawei.nce.analyzer.anlycommon.utils.DbOperationUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.mapper.IssueInfoMapper;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueIncidentPojo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.anlyissueservice.model.AllIssueCondition;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueEventSla;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueFaultInfo;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueRelationBs;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.CommonAbstractDao;
import com.huawei.sqm.platform.SQLPrinter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean; getMapper and getMapperMgr come from CommonAbstractDao
 * and are the only route to the database here.
 */
@Repository
public class IssueInfoDao extends CommonAbstractDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueInfoDao.class);

    /**
     * Batch size handed to DbOperationUtils.insertBatch when inserting issue records.
     */
    private static final int BATCH_SIZE_50 = 50;
    /**
     * Batch size used when deleting issues by id.
     */
    private static final int BATCH_DELETE_SIZE = 500;
    /**
     * Batch size used when updating issue service status.
     */
    private static final int MAX_UPDATE_SIZE = 100;

    /**
     * Has no empty-list guard of its own, unlike the update and delete methods below; the list,
     * the insertIssueInfo method reference and 50 are passed straight to the batch utility.
     */
    public void insertIssueInfo(List<IssuePojo> issueInfos) {
        DbOperationUtils.insertBatch(issueInfos,
            getMapper(IssueInfoMapper.class)::insertIssueInfo, BATCH_SIZE_50);
    }

    public void updateIssueDiag(List<IssuePojo> issueInfos) throws DataAccessException{
        // CollectionUtils.isEmpty is true for both null and an empty list, so either case logs a
        // warning and skips the mapper call entirely.
        if (CollectionUtils.isEmpty(issueInfos)) {
            LOGGER.warn("issue info list to insert is empty....pls check");
            return;
        }
        getMapper(IssueInfoMapper.class).updateIssueDiag(issueInfos);
    }

    public List<IssueFaultInfo> queryIssueInfo(final AllIssueCondition queryCondition) throws DataAccessException {
        Preconditions.checkNotNull(queryCondition, "query condition of issues can not be null.");
        // The offset is the zero-based row index of the first row on the requested page, derived
        // from a one-based page number.
        int start = 0;
        if(queryCondition.getPageSize() != null && queryCondition.getPageNum() != null) {
            // Example: pageNum 3 and pageSize 20 give (3 - 1) * 20 = 40, so rows from index 40
            // onward are requested.
            start = (queryCondition.getPageNum() - 1) * queryCondition.getPageSize();
        } else {
            // When either paging field is null, both the offset and the condition's page size
            // become -1; the caller's condition object is changed in place, so its page size reads
            // -1 after the call.
            start = -1;
            queryCondition.setPageSize(-1);
        }
        return getMapper(IssueInfoMapper.class).queryIssueInfo(queryCondition, start);
    }

    /**
     * 查询NodeB最新故障
     *
     * @param endTime 截止时间
     * @param nodeName NodeB名称
     * @param startNum 起始行号
     * @param pageSize 每页条数
     * @return 故障id列表
     */
    public List<String> queryNodebLatestIssues(Long endTime, String nodeName, Integer startNum, Integer pageSize) throws DataAccessException{
        // The map keys mirror the @Param names on IssueInfoMapper.queryNodebLatestIssues, so the
        // SQL printed below is bound with the same values the real query receives.
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("endTime", endTime);
        queryMap.put("nodeName", nodeName);
        queryMap.put("startNum", startNum);
        queryMap.put("pageSize", pageSize);
        // Fully qualified statement id (mapper interface name plus method name); it must be kept
        // in step if the mapper interface is moved or the method renamed, or the printed SQL will
        // no longer match the statement.
        String nameSpace = "com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.mapper.IssueInfoMapper.queryNodebLatestIssues";
        // Logs the rendered SQL from the mapper manager's session before the query runs; the query
        // itself is then issued separately through getMapper.
        LOGGER.info(SQLPrinter.getNamespaceSql(getMapperMgr().getSqlSession(), nameSpace, queryMap));
       return getMapper(IssueInfoMapper.class).queryNodebLatestIssues(endTime, nodeName, startNum, pageSize);
    }

    public Integer queryIssueInfoCount(final AllIssueCondition queryCondition) throws DataAccessException {
        Preconditions.checkNotNull(queryCondition, "query condition of issues can not be null.");
        return getMapper(IssueInfoMapper.class).queryIssueInfoCount(queryCondition);
    }

    public Integer queryRelateIssueTotalCount(final String issueId) throws DataAccessException {
        return getMapper(IssueInfoMapper.class).queryRelateIssueCount(issueId);
    }

    public IssuePojo queryIssueById(final String issueId) throws DataAccessException {
        return getMapper(IssueInfoMapper.class).queryIssueById(issueId);
    }

    public List<IssueIncidentPojo> queryIncidentIssuesByIds(final List<String> issueIds, int index, int rows) throws DataAccessException {
        // index and rows are logged so paged incident lookups can be traced; both are passed to
        // the mapper unchanged.
        LOGGER.info("queryIncidentIssuesByIds  index: {}, rows: {}", index, rows);
        return getMapper(IssueInfoMapper.class).queryIncidentIssuesByIds(issueIds, index, rows);
    }

    public long queryIncidentIssuesCount(final List<String> issueIds) throws DataAccessException {
        return getMapper(IssueInfoMapper.class).queryIncidentIssuesCount(issueIds);
    }

    /**
     * 根据故障id列表查询故障信息列表
     *
     * @param issueIds 故障id列表
     * @return 故障列表
     */
    public List<IssuePojo> batchQueryIssueById(final List<String> issueIds) throws DataAccessException {
        return getMapper(IssueInfoMapper.class).batchQueryIssueById(issueIds);
    }

    public List<IssueNodebRelation> queryIssueNodeById(final String issueId) throws DataAccessException {
        return getMapper(IssueInfoMapper.class).queryIssueNodeById(issueId);
    }

    public void deleteIssuesByIssueids(final List<String> issueIds) throws DataAccessException {
        // A null or empty id list is logged at error level and nothing is deleted.
        if (CollectionUtils.isEmpty(issueIds)) {
            LOGGER.error("issueIds can no be empty.");
            return;
        }
        IssueInfoMapper issueInfoMapper = getMapper(IssueInfoMapper.class);
        // The delete reuses the batch utility with the mapper's delete method and a size of 500.
        DbOperationUtils.insertBatch(issueIds, issueInfoMapper::deleteIssuesByIssueids, BATCH_DELETE_SIZE);
    }

    /**
     * 更新故障状态
     *
     * @param issueIds 故障id
     * @param status 故障状态
     */
    public void updateIssueStatus(final List<String> issueIds, final int status) {
        // Null or empty ids end the call with a warning; otherwise every id in the list is given
        // the same status in one mapper call.
        if (CollectionUtils.isEmpty(issueIds)) {
            LOGGER.warn("issue ids is empty...");
            return;
        }
        getMapper(IssueInfoMapper.class).updateIssueStatus(issueIds, status);
    }

    public void confirmIssueStatus(List<String> issueIds) {
        // Guard shared with unConfirmIssueStatus: null or empty input is logged and skipped.
        if (CollectionUtils.isEmpty(issueIds)) {
            LOGGER.warn("empty issue ids ...[confirmIssueStatus] pls check");
            return;
        }
        getMapper(IssueInfoMapper.class).confirmIssueStatus(issueIds);
    }

    public void unConfirmIssueStatus(List<String> issueIds) {
        if (CollectionUtils.isEmpty(issueIds)) {
            LOGGER.warn("empty issue ids  ...[unConfirmIssueStatus] pls check");
            return;
        }
        getMapper(IssueInfoMapper.class).unConfirmIssueStatus(issueIds);
    }

    public List<String> queryIssueIdByExpireTime(long startTime) {
        return getMapper(IssueInfoMapper.class).queryIssueIdByExpireTime(startTime);
    }

    /**
     * 查询区域下故障数量
     * @param regionName 区域
     * @param statusFilter 状态过滤条件
     * @param startTime 时间
     * @return 故障数量
     */
    public Integer queryIssueCount(String regionName, Integer statusFilter, long startTime){
        return getMapper(IssueInfoMapper.class).queryIssueCount(regionName, statusFilter,
                startTime);
    }

    /**
     * 查询时间差
     * @param regionName 区域
     * @return 时间差
     */
    public List<Long> queryIssueTime(String regionName) {
        // Delegates to the mapper's queryIssueCountAndTime statement, whose name differs from this
        // method's.
        return getMapper(IssueInfoMapper.class).queryIssueCountAndTime(regionName);
    }

    public List<IssueCountPair> queryAffectServiceNumByTime(Long startTime, Long endTime, String regionName, Integer issueType){
        return getMapper(IssueInfoMapper.class).queryAffectServiceNumByTime(startTime, endTime, regionName, issueType);
    }

    public Long queryIssueCountByTimeAndIssueType(Long startTime, Long endTime, String regionName, Integer issueType) {
        return getMapper(IssueInfoMapper.class).queryIssueCountByTimeAndType(startTime, endTime, regionName, issueType);
    }

    public List<String> queryIssueIdsByTimeAndType(Long startTime, Long endTime, String regionName, Integer issueType) {
        return getMapper(IssueInfoMapper.class).queryIssueIdsByTimeAndType(startTime, endTime, regionName, issueType);
    }

    public List<IssueNodebCount> queryTopnIssueNodebCount(String regionName, Integer topn, long startTime){
        return getMapper(IssueInfoMapper.class).queryTopnIssueNodebCount(regionName, topn, startTime);
    }

    public List<IssueEventSla> queryMetricValueOfIssue(Long startTime, Long endTime, String regionName, Integer issueType){
        return getMapper(IssueInfoMapper.class).queryMetricValueOfIssue(startTime, endTime, regionName, issueType);
    }

    public List<IssueRelationBs> queryNoResumeIssue() {
        return getMapper(IssueInfoMapper.class).queryNoResumeIssue();
    }

    public void updateIssueServiceStatus(List<IssuePojo> issueInfos) {
        // The whole list is serialised to JSON and logged at warn level before any update, so
        // large lists produce large log lines; there is no empty-list guard here.
        LOGGER.warn("issueInfos:{}", JSONObject.toJSONString(issueInfos));
        IssueInfoMapper issueInfoMapper = getMapper(IssueInfoMapper.class);
        // Updates go through the batch utility with a size of 100.
        DbOperationUtils.insertBatch(issueInfos, issueInfoMapper::updateIssueServiceStatus, MAX_UPDATE_SIZE);
    }

    public void updateStatusByDiagExpireTime(long startTime) {
        getMapper(IssueInfoMapper.class).updateStatusByDiagExpireTime(startTime);
    }

    public void updateTOPOIssueDiag(IssuePojo issuePojo) throws DataAccessException{

        // Updates a single issue rather than a list, with no null check before the mapper call.
        getMapper(IssueInfoMapper.class).updateTOPOIssueDiag(issuePojo);
    }
}
