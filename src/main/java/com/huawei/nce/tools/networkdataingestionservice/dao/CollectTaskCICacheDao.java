/*
 * Caches collect item instance data per strategy through CollectTaskCICacheMapper, fetched from
 * DaoHelper's shared instance on every call. batchInsert writes a template uuid, a strategy uuid
 * and a list of neUuids, while insert writes only the two uuids. Lookup and deletion key on
 * strategyUuid alone, so the template uuid is supplied only when writing.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskCICacheMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.bo.CollectTaskCICacheBO;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 采集任务的采集项实例缓存类
 **/
@Component
public class CollectTaskCICacheDao {
    /**
     * 批量插入数据
     *
     * @param templateUuid templateUuid
     * @param strategyUuid strategyUuid
     * @param neUuidList   网元uuid列表
     * @return insertCount
     */
    public int batchInsert(String templateUuid, String strategyUuid, List<String> neUuidList) {
        // The whole neUuidList goes to the mapper in one call together with both uuids, and the
        // mapper's insert count is returned.
        return DaoHelper.getInstance().getMapper(CollectTaskCICacheMapper.class)
            .batchInsert(templateUuid, strategyUuid, neUuidList);
    }

    /**
     * 按strategyUuid进行查询
     *
     * @param strategyUuid strategyUuid
     * @return CollectTaskCICacheBO
     */
    public CollectTaskCICacheBO selectCollectTaskCICache(String strategyUuid) {
        // Returns one CollectTaskCICacheBO for the strategy rather than a list.
        return DaoHelper.getInstance().getMapper(CollectTaskCICacheMapper.class).selectCollectTaskCICache(strategyUuid);
    }

    /**
     * 根据strategyUuid删除缓存数据
     *
     * @param strategyUuid strategyUuid
     */
    public void deleteCollectTaskCICacheByStrategyUuid(String strategyUuid) {
        // Deletion needs only the strategy uuid; no template uuid is involved.
        DaoHelper.getInstance().getMapper(CollectTaskCICacheMapper.class)
            .deleteCollectTaskCICacheByStrategyUuid(strategyUuid);
    }

    /**
     * 插入空数据
     *
     * @param templateUuid templateUuid
     * @param strategyUuid strategyUuid
     * @return insertCount
     */
    public int insert(String templateUuid, String strategyUuid) {
        // Unlike batchInsert, no neUuid list is passed here, only the template and strategy uuids.
        return DaoHelper.getInstance().getMapper(CollectTaskCICacheMapper.class).insert(templateUuid, strategyUuid);
    }
}
