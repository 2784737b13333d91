/*
 * Repository for event records: every method fetches an EventInfoMapper from CommonAbstractDao and
 * delegates one insert, update, query or delete to it. Most list- or id-based methods log a
 * warning and return early on null or empty input. The criteria queries, count queries and
 * deletion pass their arguments through unchecked. The two update methods share a static lock so
 * they run one at a time within the JVM. The up-layer entity lookup and event deletion go through
 * DbOperationUtils with batch sizes 100 and 500.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.utils.DbOperationUtils;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.EventOriginDataQueryCateria;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.mapper.EventInfoMapper;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.ext.EventInfoExt;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;
import com.huawei.nce.analyzer.anlyissueservice.model.EventCondition;
import com.huawei.nce.analyzer.anlyissueservice.model.EventFaultInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.CommonAbstractDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class EventInfoDao extends CommonAbstractDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(EventInfoDao.class);

    /**
     * Batch size for the up-layer entity lookup in queryUpLayerEntitiesByIds.
     */
    private static final int BATCH_SIZE_100 = 100;

    /**
     * Batch size passed to DbOperationUtils when deleting events by id.
     */
    private static final int BATCH_DELETE_SIZE = 500;

    // 串行化事件状态更新
    private static final Object LOCK_OBJECT = new Object();

    /**
     * Inserts the whole list in one mapper call without splitting or locking; null or empty lists
     * are only logged.
     */
    public void insertEventInfo(List<EventInfo> eventInfos) throws DataAccessException{
        if (CollectionUtils.isEmpty(eventInfos)){
            LOGGER.warn("event info list to insert is empty....pls check");
            return;
        }
        getMapper(EventInfoMapper.class).insertEventInfo(eventInfos);
    }

    public void updateEventMetricStatus(List<EventInfo> eventInfos) throws DataAccessException{
        if (CollectionUtils.isEmpty(eventInfos)){
            LOGGER.warn("updateEventMetricStatus, event info list to update is empty....pls check");
            return;
        }
        // The lock is static, so this update is serialized with updateIfitQueryTime across every
        // EventInfoDao instance in the JVM. It does not cover inserts, deletion or other
        // processes.
        synchronized (LOCK_OBJECT) {
            getMapper(EventInfoMapper.class).updateEventMetricStatus(eventInfos);
        }
    }

    public void updateIfitQueryTime(List<EventInfoExt> eventInfos) throws DataAccessException{
        if (CollectionUtils.isEmpty(eventInfos)){
            LOGGER.warn("updateIfitQueryTime, event info list to update is empty....pls check");
            return;
        }
        // Takes the same LOCK_OBJECT as updateEventMetricStatus, so the two kinds of update never
        // run concurrently within this JVM.
        synchronized (LOCK_OBJECT) {
            getMapper(EventInfoMapper.class).updateIfitQueryTime(eventInfos);
        }
    }

    /**
     * Null or empty flow ids return a new mutable list without calling the mapper.
     */
    public List<String> queryRecoverFlows(List<String> flowIds) throws DataAccessException{
        if (CollectionUtils.isEmpty(flowIds)){
            LOGGER.warn("queryRecoverFlows event info, flowids is empty....pls check");
            return new ArrayList<>();
        }
        return getMapper(EventInfoMapper.class).queryRecoverFlows(flowIds);
    }

    public List<EventInfo> queryRecoverEvents(List<String> flowIds) throws DataAccessException{
        if (CollectionUtils.isEmpty(flowIds)){
            LOGGER.warn("queryRecoverEvents eventinfo, flowids is empty....pls check");
            return new ArrayList<>();
        }
        return getMapper(EventInfoMapper.class).queryRecoverEvents(flowIds);
    }

    /**
     * No null check on the criteria; it goes straight to the mapper, as it does in
     * queryEventByType below.
     */
    public List<EventInfo> queryEventOriData(EventOriginDataQueryCateria queryCateria) {
        return getMapper(EventInfoMapper.class).queryEventOriData(queryCateria);
    }

    public List<EventInfo> queryEventByType(EventOriginDataQueryCateria queryCateria) {
        return getMapper(EventInfoMapper.class).queryEventByType(queryCateria);
    }

    public List<EventFaultInfo> queryEventAdvise(List<EventInfo> eventInfos){
        if (CollectionUtils.isEmpty(eventInfos)){
            LOGGER.warn("[queryEventAdvise] query condition is empty.");
            return new ArrayList<>(0);
        }
        return getMapper(EventInfoMapper.class).queryEventAdvise(eventInfos);
    }

    public List<EventInfo> queryEventsFromTime(List<EventInfo> eventInfos){
        if (CollectionUtils.isEmpty(eventInfos)){
            LOGGER.warn("[queryEventsFromTime] query condition is empty.");
            return new ArrayList<>(0);
        }
        return getMapper(EventInfoMapper.class).queryEventsFromTime(eventInfos);
    }

    /**
     * Uses Spring's StringUtils.isEmpty, so both null and "" give an empty list without a query.
     */
    public List<EventInfo> queryEventsByIssueId(String issueId){
        if (StringUtils.isEmpty(issueId)){
            LOGGER.warn("[queryEventAdviseByIssueId] issueId is empty.");
            return new ArrayList<>(0);
        }
        return getMapper(EventInfoMapper.class).queryEventsByIssueId(issueId);
    }

    /**
     * maxEvents and direction are passed unchanged to the mapper alongside the criteria, with no
     * range or value check here.
     */
    public List<EventInfo> queryByEventIdAndTimeRange(EventOriginDataQueryCateria queryCateria,int maxEvents,String direction) {
        return getMapper(EventInfoMapper.class).queryByEventIdAndTimeRange(queryCateria,maxEvents,direction);
    }

    public List<EntityInfo> queryUpLayerEntitiesByIds(List<String> ids){
        if (CollectionUtils.isEmpty(ids)){
            LOGGER.warn("events list to find up layer entities' info is empty,,,");
            return new ArrayList<>(0);
        }
        // The ids go to DbOperationUtils.selectBatch with batch size 100 together with the
        // mapper's query. The combined list is logged as JSON at info level before it is returned,
        // so large results produce long log lines.
        EventInfoMapper mapper = getMapper(EventInfoMapper.class);
        List<EntityInfo> entities = DbOperationUtils.selectBatch(ids,mapper::queryUpLayerEntityByIds,BATCH_SIZE_100);
        LOGGER.info("queryUpLayerEntitiesByIds, the result is {}",JsonUtil.toJson(entities));
        return entities;
    }
    public long queryLatestTime() {
        // A null from the mapper becomes -1, so callers must treat -1 as "no timestamp" rather
        // than as a real time.
        Long latestTime = getMapper(EventInfoMapper.class).queryLatestTime();
        return latestTime == null ? -1L : latestTime;
    }

    /**
     * 根据过期时间查询事件id
     */
    public List<String> queryEventIdByExpireTime(long expireTime) {
        // The cutoff goes to the mapper unchanged; which events match is decided entirely by the
        // mapper query.
        EventInfoMapper mapper = getMapper(EventInfoMapper.class);
        return mapper.queryEventIdByExpireTime(expireTime);
    }

    /**
     * 按事件id批量删除事件记录
     */
    public void deleteEventById(List<String> eventIds) {
        EventInfoMapper mapper = getMapper(EventInfoMapper.class);
        // No empty check; the ids and the mapper's delete method go to
        // DbOperationUtils.insertBatch with BATCH_DELETE_SIZE (500) as the batch size, as in the
        // diagnosis deletes.
        DbOperationUtils.insertBatch(eventIds, mapper::deleteEventById, BATCH_DELETE_SIZE);
    }

    /**
     * 按条件查询事件id
     * @param eventCondition 查询条件实体
     * @return
     */
    public List<String> queryEventIdByCondition(EventCondition eventCondition) {
        EventInfoMapper mapper = getMapper(EventInfoMapper.class);
        return mapper.queryEventIdByCondition(eventCondition);
    }

    /**
     * 通过节点、时间查询事件数量
     * @param node 节点
     * @param eventTime 事件时间
     * @return
     */
    public int queryEventCountByIpTime(String node, Long eventTime) {
        EventInfoMapper mapper = getMapper(EventInfoMapper.class);
        // Both arguments go unchanged to the mapper, including a null eventTime, since no check is
        // made here.
        return mapper.queryEventCountByIpTime(node,eventTime);
    }

    public int queryTotalEventCount(){
        EventInfoMapper mapper = getMapper(EventInfoMapper.class);
        // Takes no criteria and delegates entirely to the mapper.
        return mapper.queryTotalEventCount();
    }
    /**
     * 查询每个资源指标的最新一条数据
     */
    public List<EventInfo> queryLatestEventByResourceIdMetricId(List<EventInfo> eventInfos){
        // Null or empty input gives the immutable Collections.emptyList(), so callers must not add
        // to the result; the same holds for queryLatestEventByResourceId.
        if (CollectionUtils.isEmpty(eventInfos)){
            LOGGER.warn("queryLatestEventByResourceIdMetricId parameter is empty!");
            return Collections.emptyList();
        }
        return getMapper(EventInfoMapper.class).queryLatestEventByResourceIdMetricId(eventInfos);

    }
    /**
     * 查询每个资源的最新一条数据
     */
    public List<EventInfo> queryLatestEventByResourceId(List<EventInfo> eventInfos){
        if (CollectionUtils.isEmpty(eventInfos)){
            LOGGER.warn("queryLatestEventByResourceId parameter is empty!");
            return Collections.emptyList();
        }
        return getMapper(EventInfoMapper.class).queryLatestEventByResourceId(eventInfos);
    }

}
