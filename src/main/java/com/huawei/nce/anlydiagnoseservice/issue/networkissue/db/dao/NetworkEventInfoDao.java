/*
 * Wraps NetworkEventInfoMapper for network event rows: inserting, status updates, lookups, counts,
 * paging and deletion. Each method fetches the mapper through the inherited getMapper and forwards
 * its arguments, most of them after a guard that returns nothing, an empty list or zero for null
 * or empty input, so the mapper is never reached. Insert, event-CSN lookup and delete go through
 * DbOperationUtils with a batch size per operation, while other lists reach the mapper in one
 * call. Deadline queries derive a one-day window ending at the deadline, and paged queries turn a
 * page number into a row offset.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.common.util.DbOperationUtils;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.mapper.NetworkEventInfoMapper;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * NetworkEventInfoDao
 *
 */
@Repository
public class NetworkEventInfoDao extends ServiceCommonDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(NetworkEventInfoDao.class);

    /**
     * 批量插入长度
     */
    private static final int BATCH_INSERT_SIZE = 50;

    /**
     * 批量查询长度
     */
    private static final int BATCH_QUERY_SIZE = 500;

    /**
     * 删除事件的批量长度
     */
    private static final int BATCH_DELETE_SIZE = 500;

    /**
     * 默认单页大小
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * 默认当前页位置
     */
    private static final int DEFAULT_CURRENT_PAGE = 1;

    /**
     * 一天的毫秒数
     */
    private static final long ONE_DAY_MILLS = 24 * 60 * 60 * 1000L;

    /**
     * insertNetworkEventInfo
     *
     * @param eventInfos List of NetworkEventInfo
     * @throws DataAccessException dataAccessException
     */
    public void insertNetworkEventInfo(List<NetworkEventInfo> eventInfos) throws DataAccessException {
        // A null or empty list is logged and skipped, so no mapper is fetched and no batch runs.
        if (CollectionUtils.isEmpty(eventInfos)) {
            LOGGER.warn("network event info list to insert is empty....pls check");
            return;
        }
        // 批量插入
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        // DbOperationUtils.insertBatch receives the whole list, the per-row insert method and
        // BATCH_INSERT_SIZE of 50.
        DbOperationUtils.insertBatch(eventInfos, mapper::insertEventInfo,BATCH_INSERT_SIZE);
    }

    /**
     * updateNetworkEventStatus
     *
     * @param eventInfos eventInfos
     * @throws DataAccessException dataAccessException
     */
    public void updateNetworkEventStatus(List<NetworkEventInfo> eventInfos) throws DataAccessException {
        if (CollectionUtils.isEmpty(eventInfos)) {
            LOGGER.warn("network event info list is empty,no need to update");
            return;
        }
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        // Unlike the insert, the whole list goes to the mapper in one call with no batch size.
        mapper.updateNetworkEventStatus(eventInfos);
    }

    /**
     * 根据eventId,系统名称,网优csn列表查询事件
     *
     * @param eventInfos 网优csn列表
     * @return List<NetworkEventInfo>
     */
    public List<NetworkEventInfo> queryEventsBySystemCsn(List<NetworkEventInfo> eventInfos) {
        // A null or empty list yields an immutable empty list, so callers must not add to the
        // result on this path.
        if (CollectionUtils.isEmpty(eventInfos)) {
            LOGGER.warn("[queryNetworkOpenEvents] query condition is empty.");
            return Collections.emptyList();
        }
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        return mapper.queryEventsBySystemCsn(eventInfos);
    }

    /**
     * 根据issueCsn查询事件信息
     *
     * @param issueCsn 处理单Csn
     * @return eventInfos
     */
    public List<NetworkEventInfo> queryEventsByIssueCsn(Long issueCsn) {
        if (Objects.isNull(issueCsn)) {
            LOGGER.warn("[queryEventsByIssueCsn] issueCsn is empty.");
            return Collections.emptyList();
        }
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        return mapper.queryEventsByIssueCsn(issueCsn);
    }

    /**
     * 根据issueCsn集合查询事件信息
     *
     * @param paramMap 查询参数(包含issueCsns、类型以及当前页码、每页大小等）
     * @return eventInfos
     */
    public List<NetworkEventInfoExt> queryEventsByIssueCsns(Map<String, Object> paramMap) {
        // The whole parameter map is serialized to JSON for the info log on every call; there is
        // no empty check, so the map reaches the mapper as given.
        LOGGER.info("queryIssuesNeedExport paramMap = {}", JsonUtil.toJson(paramMap));
        return getMapper(NetworkEventInfoMapper.class).queryEventsByIssueCsns(paramMap);
    }

    /**
     * queryNeedExportEventsNum
     *
     * @return long
     */
    public long queryNeedExportEventsNum() {
        return getMapper(NetworkEventInfoMapper.class).queryNeedExportEventsNum();
    }

    /**
     * 根据eventCsn集合查询事件
     *
     * @param eventCsns List<Long>
     * @return List<NetworkEventInfo>
     */
    public List<NetworkEventInfo> queryEventsByEventCsns(List<Long> eventCsns) {
        // Spring's StringUtils.isEmpty(Object) is true only for null or an empty String, so here
        // only a null list returns early.
        if (StringUtils.isEmpty(eventCsns)) {
            LOGGER.warn("[queryEventsByEventCsns] eventCsns is empty.");
            return Collections.emptyList();
        }
        // The CSNs go to DbOperationUtils.selectBatch together with mapper::queryEventsByEventCsns
        // and BATCH_QUERY_SIZE of 500, and its result is returned as is.
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        // 分批查询
        return DbOperationUtils.selectBatch(eventCsns, mapper::queryEventsByEventCsns, BATCH_QUERY_SIZE);
    }

    /**
     * 根据清理时间查询要清理的事件的eventCsn
     *
     * @param expireTime 清理事件时间戳
     * @return List<Long>
     */
    public List<Long> queryEventCsnsByExpireTime(long expireTime) {
        // A primitive long needs no null guard; the timestamp goes straight to the mapper.
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        return mapper.queryEventCsnsByExpireTime(expireTime);
    }

    /**
     * 根据eventCsn集合删除事件
     *
     * @param eventCsns List<Long>
     */
    public void deleteEventsByCsns(List<Long> eventCsns) {
        // There is no empty check here; the list, mapper::deleteEventsByCsns and BATCH_DELETE_SIZE
        // of 500 go to DbOperationUtils.insertBatch, the same helper used for inserts.
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        // 分批删除
        DbOperationUtils.insertBatch(eventCsns, mapper::deleteEventsByCsns, BATCH_DELETE_SIZE);
    }

    /**
     * 根据issueCsn查询处理单下面的事件分页数据
     *
     * @param issueCsn 处理单Csn
     * @param ascOderStrs 升序字段List
     * @param descOderStrs 降序字段List
     * @param currentPageOp 当前页码
     * @param pageSizeOp 分页大小
     * @return eventInfos
     */
    public List<NetworkEventInfoExt> queryEventsPageByIssueCsn(
            Long issueCsn, List<String> ascOderStrs, List<String> descOderStrs,
            Optional<Integer> currentPageOp, Optional<Integer> pageSizeOp) {
        // A missing page size defaults to DEFAULT_PAGE_SIZE of 10 and a missing page to
        // DEFAULT_CURRENT_PAGE of 1.
        int psize = pageSizeOp.orElse(DEFAULT_PAGE_SIZE);
        // The offset is (page - 1) * size: page 3 with size 20 gives startNum 40, and both
        // defaults give 0. Pages start at 1, because page 0 would give a negative offset.
        int startNum = (currentPageOp.orElse(DEFAULT_CURRENT_PAGE) - 1) * psize;
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        // issueCsn and the two order lists pass to the mapper unchecked, along with the size and
        // offset.
        return mapper.queryEventsPageByIssueCsn(issueCsn, ascOderStrs, descOderStrs, psize, startNum);
    }

    /**
     * queryEventInfoPageByDeadline
     *
     * @param deadline long
     * @param startNum int
     * @param pageSize int
     * @return NetworkEventInfo list
     * @throws DataAccessException dataAccessException
     */
    public List<NetworkEventInfo> queryEventInfoPageByDeadline(long deadline, int startNum, int pageSize)
            throws DataAccessException {
        LOGGER.info("[EventInfoDao]queryEventInfoPageByDeadline deadline: {}, startNum: {}, pageSize: {}",
                deadline, startNum, pageSize);
        // The lower bound is deadline minus ONE_DAY_MILLS (86,400,000), so a deadline of
        // 172,800,000 asks for the range from 86,400,000 up to it; startNum and pageSize pass
        // through unchanged.
        return getMapper(NetworkEventInfoMapper.class).queryEventInfoPageByDeadline(
                deadline, deadline - ONE_DAY_MILLS, startNum, pageSize);
    }

    /**
     * queryEventInfoCountByDeadline
     *
     * @param deadline long
     * @return counts for need export
     * @throws DataAccessException dataAccessException
     */
    public long queryEventInfoCountByDeadline(long deadline) throws DataAccessException {
        // Builds the same one-day window as queryEventInfoPageByDeadline, so a count and its pages
        // ask about the same range.
        return getMapper(NetworkEventInfoMapper.class).queryEventInfoCountByDeadline(deadline,
                deadline - ONE_DAY_MILLS);
    }

    /**
     * 根据issueCsn查询事件扩展表信息
     *
     * @param issueCsn Long
     * @return eventExtInfos
     */
    public List<NetworkEventInfoExt> queryEventInfoExtsByIssueCsn(Long issueCsn) {
        // A null CSN is logged at error level and yields an empty list.
        if (Objects.isNull(issueCsn)) {
            LOGGER.error("issueCsn is null");
            return Collections.emptyList();
        }
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        return mapper.queryEventInfoExtsByIssueCsn(issueCsn);
    }

    /**
     * queryEventsPageByFilter
     *
     * @param filters filters
     * @param index index
     * @param rows rows
     * @return  List<NetworkEventInfoExt>
     */
    public List<NetworkEventInfoExt> queryEventsPageByFilter(Map<String, Object> filters, int index, int rows) {
        // Empty or null filters return an empty list, so the mapper is never called without a
        // filter; index and rows pass through unchecked.
        if (MapUtils.isEmpty(filters)) {
            LOGGER.error("filters is empty");
            return Collections.emptyList();
        }
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        return mapper.queryEventsPageByFilter(filters, index, rows);
    }

    /**
     * countEventsByFilter
     *
     * @param filters filters
     * @return long
     */
    public long countEventsByFilter(Map<String, Object> filters) {
        // Mirrors the guard in queryEventsPageByFilter and returns a count of 0 for empty or null
        // filters.
        if (MapUtils.isEmpty(filters)) {
            LOGGER.error("filters is empty");
            return 0L;
        }
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        return mapper.countEventsByFilter(filters);
    }

    /**
     * queryDeviceIdsByIssueCsn
     *
     * @param issueCsn Long
     * @return List<String>
     */
    public List<String> queryDeviceIdsByIssueCsn(Long issueCsn) {
        // Zero is rejected along with null, so a CSN of 0 also yields an empty list.
        if (Objects.isNull(issueCsn) || issueCsn == 0) {
            LOGGER.error("issueCsn is illegal");
            return Collections.emptyList();
        }
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        return mapper.queryDeviceIdsByIssueCsn(issueCsn);
    }

    /**
     * queryEventsByDeviceIdsAndOccurTime
     *
     * @param deviceIds List<String>
     * @param minOccurTime long
     * @param eventNames List<String>
     * @return List<NetworkEventInfo>
     */
    public List<NetworkEventInfo> queryEventsByDeviceIdsAndOccurTime(List<String> deviceIds, long minOccurTime,
                                                                     List<String> eventNames) {
        // Both lists must be non-empty; minOccurTime is passed as is, with no range check.
        if (CollectionUtils.isEmpty(deviceIds) || CollectionUtils.isEmpty(eventNames)) {
            LOGGER.warn("[queryEventsByDeviceIdsAndOccurTime] query condition invalid.");
            return Collections.emptyList();
        }
        NetworkEventInfoMapper mapper = getMapper(NetworkEventInfoMapper.class);
        return mapper.queryEventsByDeviceIdsAndOccurTime(deviceIds, minOccurTime, eventNames);
    }
}
