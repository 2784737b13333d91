/*
 * Keeps the links between collect tasks and data sources through CollectTask2DatasourceMapper,
 * fetched from DaoHelper's shared instance on every call. Reads are by task uuid. Insert, delete
 * and status update return the mapper's int count unchanged, so callers can see how many rows each
 * one touched.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTask2DatasourceMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTask2DatasourcePO;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * CollectTask2Datasource对应的Dao类
 **/
@Component
public class CollectTask2DatasourceDao {
    /**
     * 根据taskUuid查询CollectTask2Datasource关联记录
     *
     * @param collectTaskUuid taskUuid
     * @return CollectTask2Datasource
     */
    public List<CollectTask2DatasourcePO> selectByTaskUuid(String collectTaskUuid) {
        // A task can have several data source links, so a list is returned.
        return DaoHelper.getInstance().getMapper(CollectTask2DatasourceMapper.class)
                .selectByTaskUuid(collectTaskUuid);
    }

    /**
     * 关联关系插入
     *
     * @param collectTask2DatasourcePo 关联关系PO
     * @return insertCount
     */
    public int insert(CollectTask2DatasourcePO collectTask2DatasourcePo) {
        return DaoHelper.getInstance().getMapper(CollectTask2DatasourceMapper.class).insert(collectTask2DatasourcePo);
    }

    /**
     * 通过uuid删除关联记录
     *
     * @param taskUuid taskUuid
     * @return deleteCount
     */
    public int deleteByUuid(String taskUuid) {
        // The key passed is the task uuid, the same key that selectByTaskUuid reads by.
        return DaoHelper.getInstance().getMapper(CollectTask2DatasourceMapper.class).deleteByUuid(taskUuid);
    }

    /**
     * 根据Uuid 更新该实例的状态
     *
     * @param taskUuid  taskId
     * @param newStatus newStatus
     * @return updateCount
     */
    public int updateInstanceStatusByUuid(String taskUuid, String newStatus) {
        // The new status is applied to the records selected by the task uuid. The mapper's count
        // comes back so callers can tell whether anything changed.
        return DaoHelper.getInstance().getMapper(CollectTask2DatasourceMapper.class).
            updateInstanceStatusByUuid(taskUuid, newStatus);
    }
}
