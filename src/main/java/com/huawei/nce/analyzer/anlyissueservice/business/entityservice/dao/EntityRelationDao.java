/*
 * Stores and queries parent-to-child entity relations through an EntityRelationMapper, which each
 * method fetches from the inherited getMapper on every call. queryExpireEntityID returns the ids
 * selected by a start time. deleteExpireEntityRelation removes relations for a list of ids through
 * DbOperationUtils with a fixed batch size. Neither method calls the other.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.utils.DbOperationUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.query.TimeRange;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.mapper.EntityRelationMapper;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityRelation;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.CommonAbstractDao;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

@Component
public class EntityRelationDao extends CommonAbstractDao {
    /**
     * LOGGER
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(EntityRelationDao.class);

    /**
     * 大批量删除数据时的单次删除记录数
     */
    private static final int BATCH_DELETE_SIZE = 500;

    /**
     * A null or empty list only logs a warning and returns, and the mapper is not touched.
     */
    public void insertRelation(List<EntityRelation> relations) throws DataAccessException {
        if (CollectionUtils.isEmpty(relations)) {
            LOGGER.warn("entity relation info list to insert is empty....pls check");
            return;
        }

        getMapper(EntityRelationMapper.class).insertRelation(relations);
    }

    public void deleteEntityRelation(String taskId) {
        getMapper(EntityRelationMapper.class).deleteEntityRelation(taskId);
    }

    /**
     * The TimeRange reaches the mapper as a single named parameter, so the statement must refer to
     * its values through the timeRange name.
     */
    public List<EntityRelation> findByParentEntityId(String parentEntityId, String taskId, TimeRange timeRange) {
        return getMapper(EntityRelationMapper.class).findByParentId(parentEntityId, taskId, timeRange);
    }

    public List<String> queryExpireEntityID(long startTime) {
        return getMapper(EntityRelationMapper.class).queryExpireEntityID(startTime);
    }

    public void deleteExpireEntityRelation(List<String> entityIds) {
        EntityRelationMapper mapper = getMapper(EntityRelationMapper.class);
        // Makes the same batching call as EntityInfoDao, with a batch size of 500 and the relation
        // delete as the operation.
        DbOperationUtils.insertBatch(entityIds, mapper::deleteExpireEntityRelation, BATCH_DELETE_SIZE);
    }
}
