/*
 * Reads and writes EntityInfo rows through an EntityInfoMapper, which each method gets from the
 * inherited getMapper on every call. Inserts and name lookups hand their lists straight to the
 * mapper. Task-scoped queries and deletes pass a task id. Expired entities are removed by id
 * through DbOperationUtils with a fixed batch size.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.utils.DbOperationUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.mapper.EntityInfoMapper;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.CommonAbstractDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator.JobSplit;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

@Repository
public class EntityInfoDao extends CommonAbstractDao {
    /**
     * LOGGER
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(EntityInfoDao.class);

    /**
     * 大批量删除数据时的单次删除记录数
     */
    private static final int BATCH_DELETE_SIZE = 500;

    /**
     * A null or empty list is logged and skipped, so the mapper is never called with nothing to
     * insert.
     */
    public void insertEntityInfo(List<EntityInfo> entityInfos) throws DataAccessException {
        if (CollectionUtils.isEmpty(entityInfos)) {
            LOGGER.warn("entity info list to insert is empty....pls check");
            return;
        }

        getMapper(EntityInfoMapper.class).insertEntityInfo(entityInfos);
    }

    /**
     * Removes the task's rows in one mapper call, with no batching, unlike deleteExpireEntity.
     */
    public void deleteEntityInfo(String taskId) {
        getMapper(EntityInfoMapper.class).deleteEntityInfo(taskId);
    }

    public List<EntityInfo> findAllWithDistIdByTaskId(String taskId, String entityType) {
        LOGGER.info("[begin]->query entity info with distinct id..");
        List<EntityInfo> entities = getMapper(EntityInfoMapper.class).findAllWithDistinctId(taskId, entityType);
        LOGGER.info("[end]->complete query kpi item info with result count:{}", entities.size());
        return entities;
    }

    public List<EntityInfo> findWithPage(JobSplit jobSplit) {
        LOGGER.info("[begin] paging query kpi metadata...");
        List<EntityInfo> kpiList = getMapper(EntityInfoMapper.class).findWithPage(jobSplit);
        LOGGER.info("[end] over paging query kpi metadata...");

        return kpiList;
    }

    /**
     * Passes the name list on with no empty check, unlike insertEntityInfo; the matching is left
     * to the mapper's statement.
     */
    public List<EntityInfo> queryEntityByName(List<String> entityNameList) {
        return getMapper(EntityInfoMapper.class).queryEntityByName(entityNameList);
    }

    public void deleteExpireEntity(List<String> entityIds) {
        EntityInfoMapper mapper = getMapper(EntityInfoMapper.class);
        // Passes the ids, the mapper's deleteExpireEntity as the operation and BATCH_DELETE_SIZE
        // to DbOperationUtils.insertBatch, which decides how the list is split and applied.
        DbOperationUtils.insertBatch(entityIds, mapper::deleteExpireEntity, BATCH_DELETE_SIZE);
    }
}
