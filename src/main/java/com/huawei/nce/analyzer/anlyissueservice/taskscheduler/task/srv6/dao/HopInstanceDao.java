/*
 * Spring repository that forwards hop-instance reads, writes and deletes to HopInstanceMapper,
 * fetching the mapper through the inherited getMapper on every call instead of keeping it in a
 * field. The three list-based writes, insert, delete and delete-by-event-id, return early with a
 * warning when their list is null or empty. The mapper is therefore only reached with at least one
 * element for those calls. Condition-based and query methods pass their argument straight through,
 * and every result comes back from the mapper unchanged.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.CommonAbstractDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.dao.mapper.HopInstanceMapper;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model.HopCondition;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model.HopInstanceInfo;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

@Repository
public class HopInstanceDao extends CommonAbstractDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(HopInstanceDao.class);

    public HopInstanceDao() {
        super();
    }

    /**
     * Example: a null or empty list logs a warning and returns without a mapper call; a list of
     * three records goes to the mapper in a single insertHopInstanceInfo call.
     */
    public void insertHopInstance(List<HopInstanceInfo> hopInstanceInfos) throws DataAccessException {
        if (CollectionUtils.isEmpty(hopInstanceInfos)) {
            LOGGER.warn("hopInstance info list to insert is empty....pls check");
            return;
        }
        getMapper(HopInstanceMapper.class).insertHopInstanceInfo(hopInstanceInfos);
    }

    public List<HopInstanceInfo> queryAllHopInstance() {
        return getMapper(HopInstanceMapper.class).queryAllHopInstance();
    }

    /**
     * startTime is passed on unchecked; how it filters the rows is defined by the mapped
     * statement, not here.
     */
    public List<HopInstanceInfo> queryHopInstance(long startTime) {

        return getMapper(HopInstanceMapper.class).queryHopInstance(startTime);
    }

    public void deleteHopInstance(List<HopInstanceInfo> hopInstanceInfos) throws DataAccessException {
        if (CollectionUtils.isEmpty(hopInstanceInfos)) {
            LOGGER.warn("delete hopInstanceInfos  is empty....pls check");
            return;
        }
        getMapper(HopInstanceMapper.class).deleteHopInstance(hopInstanceInfos);
    }

    /**
     * A null condition is not rejected here and reaches the mapper as is.
     */
    public List<HopInstanceInfo> queryHopInstanceByCondition(HopCondition condition) throws DataAccessException {
        return getMapper(HopInstanceMapper.class).queryHopInstanceByCondition(condition);
    }

    /**
     * No guard, unlike the list-based deletes: whatever rows the condition selects are removed,
     * and a null condition is passed through too.
     */
    public void deleteHopInstanceByCondition(HopCondition condition) throws DataAccessException {
        getMapper(HopInstanceMapper.class).deleteHopInstanceByCondition(condition);
    }

    /**
     * Same empty-list guard as deleteHopInstance, keyed by event ids rather than whole records.
     */
    public void deleteHopInstanceByEventId(List<String> eventIds) throws DataAccessException {
        if (CollectionUtils.isEmpty(eventIds)) {
            LOGGER.warn("delete hopInstanceInfos, eventid is empty....pls check");
            return;
        }
        getMapper(HopInstanceMapper.class).deleteHopInstanceByEventId(eventIds);
    }

    /**
     * Nothing is cached, so each call asks the mapper for a fresh count.
     */
    public int queryHopInstanceNum() {
        return getMapper(HopInstanceMapper.class).queryHopInstanceNum();
    }
}
