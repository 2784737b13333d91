/*
 * Gives the rest of the service access to the network-element-level issue records through
 * NetworkIssueInfoMapper, fetched with the inherited getMapper on each call. Most methods pass
 * their arguments straight through, adding a guard on empty input, a log line or batching. Bulk
 * inserts, recommend-degree updates, device-category updates and deletes by csn go through
 * DbOperationUtils.insertBatch with a size constant. The per-hashKey refresh methods make one
 * mapper call per key. A few methods reshape data: the export query adds startNum to the caller's
 * map, and the device-role query folds rows into a map.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao;

import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.common.util.DbOperationUtils;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.mapper.NetworkIssueInfoMapper;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.DevCategoryParam;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueRecover;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.NetworkIssueDiagnoseResult;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.RecommendDegreeFeature;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

/**
 * 网元级异常DAO
 *
 */
@Repository
public class NetworkIssueInfoDao extends ServiceCommonDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueInfoDao.class);

    /**
     * Chunk size handed to DbOperationUtils.insertBatch for issue inserts, recommend-degree
     * updates and device-category updates.
     */
    private static final int BATCH_SIZE = 50;

    /**
     * Chunk size used only by deleteIssuesByIssueCsns, which is larger than the insert and update
     * size.
     */
    private static final int BATCH_DELETE_SIZE = 500;

    /**
     * 批量插入网元异常
     *
     * @param issueInfos 待入库的网元异常信息
     * @throws DataAccessException 操作数据库异常
     */
    public void insertIssueInfo(List<NetworkIssueInfo> issueInfos) throws DataAccessException {
        // The mapper is resolved once, when the method reference is built, because a bound method
        // reference evaluates its receiver at creation; the list goes to the helper without an
        // empty check here.
        DbOperationUtils.insertBatch(issueInfos, getMapper(NetworkIssueInfoMapper.class)::insertIssueInfo, BATCH_SIZE);
    }

    /**
     * 根据筛选条件查询所有异常
     *
     * @param filters          筛选条件
     * @param sortDescriptions 排序条件
     * @param index            查询index
     * @param rows             查询rows
     * @return 查询结果
     * @throws DataAccessException 操作数据库异常
     */
    public List<NetworkIssueInfo> queryAllNetworkIssues(Map<String, Object> filters,
            Map<String, Boolean> sortDescriptions, int index, int rows) throws DataAccessException {
        // The filter and sort maps are turned into JSON only for this log line; the mapper
        // receives the original maps.
        LOGGER.info("queryAllNetworkIssues filters: {}, sorts: {}, index: {}, rows: {}", JsonUtil.toJson(filters),
                JsonUtil.toJson(sortDescriptions), index, rows);
        // The sort map and paging values are forwarded as given; nothing here checks that index or
        // rows are in range.
        return getMapper(NetworkIssueInfoMapper.class).queryAllNetworkIssues(filters, sortDescriptions, index, rows);
    }

    /**
     * Counts issues under the same filters map that queryAllNetworkIssues takes, so a caller can
     * pair the two for a page plus a total; sorting and paging play no part in the count.
     */
    public long countAllNetworkIssues(Map<String, Object> filters) {
        return getMapper(NetworkIssueInfoMapper.class).countAllNetworkIssues(filters);
    }

    /**
     * 根据筛选条件查询候选异常
     *
     * @param filters 筛选条件
     * @param index   查询index
     * @param rows    查询rows
     * @return 查询结果
     * @throws DataAccessException 操作数据库异常
     */
    public List<NetworkIssueInfo> queryAlternativeNetworkIssues(Map<String, Object> filters, int index, int rows)
            throws DataAccessException {
        // Only the filters are serialized for the log; index and rows are logged as plain numbers.
        LOGGER.info("queryAlternativeNetworkIssues filters: {}, index: {}, rows: {}", JsonUtil.toJson(filters), index,
                rows);
        return getMapper(NetworkIssueInfoMapper.class).queryAlternativeNetworkIssues(filters, index, rows);
    }

    /**
     * 根据筛选条件查询候选异常个数
     *
     * @param filters 筛选条件
     * @return 查询结果
     */
    public long countAlternativeNetworkIssues(Map<String, Object> filters) {
        // Takes the same filters map as queryAlternativeNetworkIssues, so that list and this count
        // describe the same result set.
        return getMapper(NetworkIssueInfoMapper.class).countAlternativeNetworkIssues(filters);
    }

    /**
     * 精确查询异常
     *
     * @param issueCsn 待查询的异常ID
     * @return 异常信息
     * @throws DataAccessException 操作数据库异常
     */
    public NetworkIssueInfo queryIssueByCsn(long issueCsn) throws DataAccessException {
        // The mapper's result is returned unchanged; this method does no null handling of its own.
        return getMapper(NetworkIssueInfoMapper.class).queryIssueByCsn(issueCsn);
    }

    /**
     * 批量精确查询异常信息
     *
     * @param issueCsns 待查询的异常ID
     * @return 异常信息
     * @throws DataAccessException 操作数据库异常
     */
    public List<NetworkIssueInfo> batchQueryIssueByCsns(List<Long> issueCsns) throws DataAccessException {
        // A null or empty csn list returns an immutable empty list without any mapper call, so
        // callers must not add to the result.
        if (CollectionUtils.isEmpty(issueCsns)) {
            return Collections.emptyList();
        }
        return getMapper(NetworkIssueInfoMapper.class).batchQueryIssueByCsns(issueCsns);
    }

    /**
     * 根据hashKey分页查询异常
     *
     * @param hashKey 待查询的异常的hashKey
     * @param index   当前页数
     * @param rows    当前页中能放的条数
     * @return 异常信息
     * @throws DataAccessException 操作数据库异常
     */
    public List<NetworkIssueInfo> queryPagedIssuesByRepeatId(String hashKey, int index, int rows)
            throws DataAccessException {
        // The given hashKey is the value queried; index and rows page through all issues that
        // share it.
        return getMapper(NetworkIssueInfoMapper.class).queryIssuesByHashKey(hashKey, index, rows);
    }

    /**
     * 根据issueCsns删除异常
     *
     * @param issueCsns 待删除的异常csns列表
     * @throws DataAccessException 操作数据库异常
     */
    public void deleteIssuesByIssueCsns(List<Long> issueCsns) throws DataAccessException {
        // Null and empty lists both log a warning and return without touching the database.
        if (CollectionUtils.isEmpty(issueCsns)) {
            LOGGER.warn("issueCsns can no be empty.");
            return;
        }
        NetworkIssueInfoMapper mapper = getMapper(NetworkIssueInfoMapper.class);
        // The batch helper is used here only as a chunking runner: it receives the mapper's delete
        // method rather than an insert, with BATCH_DELETE_SIZE as the chunk size.
        DbOperationUtils.insertBatch(issueCsns, mapper::deleteIssuesByIssueCsns, BATCH_DELETE_SIZE);
    }

    /**
     * 更新异常恢复状态
     *
     * @param issueRecovers 异常恢复信息列表
     */
    public void updateNetworkIssueStatus(List<IssueRecover> issueRecovers) {
        // Skips the mapper for a null or empty list, so no update statement is issued.
        if (CollectionUtils.isEmpty(issueRecovers)) {
            LOGGER.warn("issue needed resume, ids is empty...");
            return;
        }
        // The whole list goes to the mapper in one call, without the chunking used for inserts and
        // deletes.
        getMapper(NetworkIssueInfoMapper.class).updateIssueStatus(issueRecovers);
    }

    /**
     * 根据issueCsns更新异常重复率
     *
     * @param issueCsns 待更新的异常csns列表
     */
    public void updateRepeatTimes(List<Long> issueCsns) {
        // Same guard as the status update: an empty or null list only logs.
        if (CollectionUtils.isEmpty(issueCsns)) {
            LOGGER.warn("issue needed update, ids is empty...");
            return;
        }
        // All csns are passed in a single mapper call.
        getMapper(NetworkIssueInfoMapper.class).updateRepeatTimes(issueCsns);
    }

    /**
     * 根据issueCsns更新异常影响服务数
     *
     * @param issueCsns 待更新的异常csns列表
     */
    public void updateAffectedServiceNum(Collection<Long> issueCsns) {
        // Accepts any Collection, so a Set of csns can be passed directly; null and empty are both
        // rejected.
        if (CollectionUtils.isEmpty(issueCsns)) {
            LOGGER.warn("issue needed update, ids is empty...");
            return;
        }
        getMapper(NetworkIssueInfoMapper.class).updateAffectedServiceNum(issueCsns);
    }

    /**
     * 根据hashKeys更新异常重复度
     *
     * @param hashKeys 待更新的异常hashKey集合
     */
    public void updateRepeatTimesByHashKeys(Collection<String> hashKeys) {
        if (CollectionUtils.isEmpty(hashKeys)) {
            LOGGER.warn("issue needed update, hashKeys is empty...");
            return;
        }
        NetworkIssueInfoMapper mapper = getMapper(NetworkIssueInfoMapper.class);
        // One mapper call per key: three hashKeys cause three update statements, and a key
        // repeated in a List is updated again each time it appears.
        for (String hashKey : hashKeys) {
            mapper.updateRepeatTimesByHashKey(hashKey);
        }
    }

    /**
     * 根据hashKeys更新异常影响服务数
     *
     * @param hashKeys 待更新的异常hashKey集合
     */
    public void updateAffectedServiceNumByHashKeys(Collection<String> hashKeys) {
        if (CollectionUtils.isEmpty(hashKeys)) {
            LOGGER.warn("issue needed update, hashKeys is empty...");
            return;
        }
        NetworkIssueInfoMapper mapper = getMapper(NetworkIssueInfoMapper.class);
        // Like the repeat-times refresh, this runs one statement per hashKey, with no batching.
        for (String hashKey : hashKeys) {
            mapper.updateAffectedServiceNumByHashKey(hashKey);
        }
    }

    /**
     * 根据过期时间查询异常
     *
     * @param expireTime 过期时间
     * @return 异常csns列表
     */
    public List<Long> queryIssueCsnsByExpireTime(long expireTime) {
        // Returns only csns as a List<Long>, the same shape that deleteIssuesByIssueCsns and
        // ServiceIssueRelationDao.deleteRelationsByIssueCsns accept.
        return getMapper(NetworkIssueInfoMapper.class).queryIssueCsnsByExpireTime(expireTime);
    }

    /**
     * 写入诊断结果
     *
     * @param diagnoseResult 待诊断网元级异常结果
     */
    public void writeDiagnoseResult(NetworkIssueDiagnoseResult diagnoseResult) {
        // Only a null result object is rejected; its fields reach the mapper unchecked.
        if (null == diagnoseResult) {
            LOGGER.warn("DiagnoseResult is null");
            return;
        }
        getMapper(NetworkIssueInfoMapper.class).writeDiagnoseResult(diagnoseResult);
    }

    /**
     * 根据hashKey查询相似异常
     *
     * @param hashKey 待查询的异常的hashKey
     * @return 异常信息
     */
    public List<NetworkIssueInfo> querySimilarIssues(String hashKey) {
        // Only null is rejected, and it is logged as an error; an empty string still reaches the
        // mapper.
        if (Objects.isNull(hashKey)) {
            LOGGER.error("hashKey is null");
            return Collections.emptyList();
        }
        return getMapper(NetworkIssueInfoMapper.class).querySimilarIssues(hashKey);
    }

    /**
     * 根据hashKey查询对应的重复次数
     *
     * @param hashKey 待查询的异常的hashKey
     * @return 重复次数
     */
    public Integer queryRepeatTimesByHashKey(String hashKey) throws DataAccessException {
        // The hashKey is logged before each lookup; the mapper's Integer is returned as is.
        LOGGER.info("queryRepeatTimesByHashKey, hashKey: {}", hashKey);
        return getMapper(NetworkIssueInfoMapper.class).queryRepeatTimesByHashKey(hashKey);
    }

    /**
     * 更新异常的诊断状态
     *
     * @param issueInfos 待更新诊断状态的异常列表
     * @throws DataAccessException 操作数据库异常
     */
    public void updateDiagnoseStatus(List<NetworkIssueInfo> issueInfos) throws DataAccessException {
        // A null or empty list logs a warning and issues no update.
        if (CollectionUtils.isEmpty(issueInfos)) {
            LOGGER.warn("issueInfos are empty.");
            return;
        }
        // Every issue in the list is handed to the mapper in one call.
        getMapper(NetworkIssueInfoMapper.class).updateDiagnoseStatus(issueInfos);
    }

    /**
     * 查询需要导出的个数
     *
     * @return 需要导出的个数
     */
    public int queryIssueNeedExportCount() throws DataAccessException {
        return getMapper(NetworkIssueInfoMapper.class).queryIssueNeedExportCount();
    }

    /**
     * 根据个数和分页索引查询需要导出的网元级异常
     *
     * @param paramMap 查询参数
     * @return 网元级异常列表
     * @throws DataAccessException 操作数据库异常
     */
    public List<NetworkIssueInfo> queryIssuesNeedExport(Map<String, Object> paramMap) throws DataAccessException {
        // The key must be present with an Integer value. A missing key fails unboxing with
        // NullPointerException, and any other type throws ClassCastException.
        int queryPageIndex = (int) paramMap.get("queryIssuePageIndex");
        // The export handler already stores the row offset of the page under queryIssuePageIndex
        // (page 3 with 100 rows per query is 300), so it is the startNum as it is.
        paramMap.put("startNum", queryPageIndex);
        // The log shows the map after startNum has been added; the caller's map keeps that extra
        // entry once the method returns.
        LOGGER.info("queryIssuesNeedExport paramMap = {}", JsonUtil.toJson(paramMap));
        // The mapper reads its query parameters, startNum among them, from this map.
        return getMapper(NetworkIssueInfoMapper.class).queryIssuesNeedExport(paramMap);
    }

    /**
     * 批量修改异常权重
     *
     * @param issueCsns 异常ID列表
     * @param rankLevel 权重
     */
    public void updateRankType(List<Long> issueCsns, String rankLevel) {
        // An empty or null csn list returns early; rankLevel itself is never checked.
        if (CollectionUtils.isEmpty(issueCsns)) {
            LOGGER.warn("issueIds are empty.");
            return;
        }
        // The same rankLevel is applied to every csn in the list with one mapper call.
        getMapper(NetworkIssueInfoMapper.class).updateRankType(issueCsns, rankLevel);
    }

    /**
     * 通过异常的hashKey，查询对应异常的推荐度
     *
     * @param hashKey 异常的hashKey
     * @return 异常推荐度
     */
    public Double queryRecommendDegreeByHashKey(String hashKey) {
        // Takes the latest issue for the hashKey, whereas queryFirstNetworkIssueByHashKey asks the
        // mapper for the first one.
        NetworkIssueInfo networkIssueInfo = getMapper(NetworkIssueInfoMapper.class)
                .getLatestNetworkIssueByHashKey(hashKey);
        // Returns null both when no issue matches and when the matched issue has no recommend
        // degree, because Optional.map turns a null getter result into an empty Optional.
        return Optional.ofNullable(networkIssueInfo)
                .map(NetworkIssueInfo::getRecommendDegree)
                .orElse(null);
    }

    /**
     * 通过异常的hashKey查询首个网元级异常
     *
     * @param hashKey 异常的hashKey
     * @return 网元级异常
     */
    public NetworkIssueInfo queryFirstNetworkIssueByHashKey(String hashKey) {
        // The mapper's result is returned unchanged, with no null handling here.
        return getMapper(NetworkIssueInfoMapper.class).getFirstNetworkIssueByHashKey(hashKey);
    }

    /**
     * 批量修改异常的推荐度
     *
     * @param recommendDegreeFeatures 异常信息
     */
    public void updateNetworkIssueRecommendDegree(List<RecommendDegreeFeature> recommendDegreeFeatures)
            throws DataAccessException {
        // An empty or null list logs a warning and skips the batch helper.
        if (CollectionUtils.isEmpty(recommendDegreeFeatures)) {
            LOGGER.warn("recommendDegree's recommendDegreeFeatures are empty.");
            return;
        }
        // Updates are chunked by BATCH_SIZE, the same size used for issue inserts.
        DbOperationUtils.insertBatch(recommendDegreeFeatures,
                getMapper(NetworkIssueInfoMapper.class)::updateNetworkIssueRecommendDegree, BATCH_SIZE);
    }

    /**
     * 查询所有异常的hash键
     *
     * @return 异常hashKeys
     */
    public List<String> queryAllIssueHashKeys() throws DataAccessException {
        return getMapper(NetworkIssueInfoMapper.class).queryAllIssueHashKeys();
    }

    /**
     * 查询所有设备的角色
     *
     * @return devId和devRole的map
     */
    public Map<String, String> queryAllDevRoleMap() throws DataAccessException {
        // The rows are read once and folded into a devId-to-category map below.
        List<DevCategoryParam> devCategoryList = getMapper(NetworkIssueInfoMapper.class).queryAllDevRoleMap();
        Map<String, String> devRoleMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(devCategoryList)) {
            devCategoryList.forEach(devCategory -> {
                // Null rows and rows with a null or empty devId are skipped. With duplicate devIds
                // the later row wins: rows (A, core) then (A, edge) leave A mapped to edge. A null
                // category is still stored.
                if (Objects.nonNull(devCategory) && StringUtils.isNotEmpty(devCategory.getDevId())) {
                    devRoleMap.put(devCategory.getDevId(), devCategory.getDevCategory());
                }
            });
        }
        // Returns an empty mutable map when the mapper returns no rows.
        return devRoleMap;
    }

    /**
     * 修改设备二级类型
     *
     * @param devRoleInfosNeedUpdate 设备二级类型列表
     */
    public void updateDevCategories(List<DevCategoryParam> devRoleInfosNeedUpdate) {
        if (CollectionUtils.isEmpty(devRoleInfosNeedUpdate)) {
            LOGGER.warn("devRoleInfosNeedUpdate are empty, return.");
            return;
        }
        // Category updates are chunked by BATCH_SIZE through the same batch helper that inserts
        // use.
        DbOperationUtils.insertBatch(devRoleInfosNeedUpdate,
                getMapper(NetworkIssueInfoMapper.class)::updateDevCategories, BATCH_SIZE);
    }

    /**
     * Takes a map of hashKeys, the same shape as ServiceIssueRelationDao.updateHashKeys, and hands
     * the whole map to the mapper in one call.
     */
    public void confirmNetworkIssues(Map<String, String> hashKeyMap) {
        // sizeIsEmpty is true for a null map as well as an empty one, so both return early.
        if (CollectionUtils.sizeIsEmpty(hashKeyMap)) {
            LOGGER.warn("hashKeyMap are empty, return.");
            return;
        }
        getMapper(NetworkIssueInfoMapper.class).confirmNetworkIssues(hashKeyMap);
    }
}
