/*
 * Reads and writes node configuration state records. Each method gets a NodeCfgStateMapper from
 * AbstractDao.getMapper and hands its arguments to it unchanged. Methods that take a collection
 * return early when it is empty: the writes then do nothing, and the finders return an empty list
 * without running a query. The DTO query and count have no such guard, and the DTO's fields decide
 * the filter.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.dao;

import com.huawei.cloudsop.anlyidn5gservice.config.dao.mapper.NodeCfgStateMapper;
import com.huawei.cloudsop.anlyidn5gservice.config.persistence.model.NodeCfgStateEntity;
import com.huawei.cloudsop.anlyidn5gservice.config.vo.NodeCfgStateQueryDto;
import com.huawei.cloudsop.anlyidn5gservice.dao.AbstractDao;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.Collections;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 节点配置状态信息Dao
 */
public class NodeCfgStateDao extends AbstractDao {


    /**
     * 根据条件查询数据
     *
     * @param dto 查询条件
     * @return 配置状态集合
     */
    public List<NodeCfgStateEntity> queryStateByDto(NodeCfgStateQueryDto dto) {
        // A fresh mapper is fetched on every call, and nothing is held between calls.
        NodeCfgStateMapper mapper = getMapper(NodeCfgStateMapper.class);
        return mapper.queryStateByDto(dto);
    }


    /**
     * count
     *
     * @param dto statistic info
     * @return count
     */
    public long count(NodeCfgStateQueryDto dto) {
        NodeCfgStateMapper mapper = getMapper(NodeCfgStateMapper.class);
        // Takes the same DTO as queryStateByDto, so it can give the total for the same filter.
        return mapper.count(dto);
    }

    /**
     * 批量保存节点配置状态
     *
     * @param cfgStates 配置数据
     */
    public void saveConfig(List<NodeCfgStateEntity> cfgStates) {
        // An empty batch returns before any mapper call, so nothing reaches the database.
        if (AnlyCollectionUtils.isEmpty(cfgStates)) {
            return;
        }
        NodeCfgStateMapper mapper = getMapper(NodeCfgStateMapper.class);
        mapper.saveConfig(cfgStates);
    }


    /**
     * 更新配置状态
     *
     * @param cfgStates 需要更新的配置状态集合
     */
    public void updateConfigState(List<NodeCfgStateEntity> cfgStates) {
        if (AnlyCollectionUtils.isEmpty(cfgStates)) {
            return;
        }
        // Each entity carries its own new state, unlike updateConfigStateByIds, which writes one
        // shared value to all rows.
        NodeCfgStateMapper mapper = getMapper(NodeCfgStateMapper.class);
        mapper.updateConfigState(cfgStates);
    }


    /**
     * 将一批id对应的适配配置状态设置为特定状态
     *
     * @param ids id集合
     * @param cfgType 适配类别
     * @param state 适配状态
     * @param detailedState 适配详细状态
     * @param updateTime 状态更新时间
     */
    public void updateConfigStateByIds(List<String> ids, String cfgType, String state, String detailedState,
            long updateTime) {
        if (AnlyCollectionUtils.isEmpty(ids)) {
            return;
        }
        NodeCfgStateMapper mapper = getMapper(NodeCfgStateMapper.class);
        // Every id in the list gets the same type, state, detail and time in a single call; for
        // example, three ids become three rows holding the same updateTime.
        mapper.updateConfigStateByIds(ids, cfgType, state, detailedState, updateTime);
    }

    /**
     * 根据nodeid集合和配置类别查询节点配置状态实体集合
     *
     * @param nodeIds 节点id集合
     * @param cfgType 适配类别
     * @return 查询得到的配置状态实体集合
     */
    public List<NodeCfgStateEntity> findByNodeIdsAndCfgType(@Param("nodeIds") List<String> nodeIds, String cfgType) {
        if (AnlyCollectionUtils.isEmpty(nodeIds)) {
            // Collections.emptyList is immutable, so callers must not add to the result.
            return Collections.emptyList();
        }
        NodeCfgStateMapper mapper = getMapper(NodeCfgStateMapper.class);
        return mapper.findByNodeIdsAndCfgType(nodeIds, cfgType);
    }

    /**
     * 根据适配状态查询节点适配状态实体
     *
     * @param nodeIds 节点id
     * @param cfgType 配置类别
     * @param state 目标适配状态
     * @return 查询得到的适配状态结果集
     */
    public List<NodeCfgStateEntity> findByState(@Param("nodeIds") List<String> nodeIds, String cfgType, String state) {
        if (AnlyCollectionUtils.isEmpty(nodeIds)) {
            return Collections.emptyList();
        }
        NodeCfgStateMapper mapper = getMapper(NodeCfgStateMapper.class);
        // Filters first by node id and type and then by one state, so each state needs its own
        // call.
        return mapper.findByState(nodeIds, cfgType, state);
    }

    /**
     * 删除配置状态信息
     *
     * @param nodeIds 节点id集合
     * @param cfgType 适配类别
     */
    public void deleteByNodeIdsAndCfgType(@Param("nodeIds") List<String> nodeIds, String cfgType) {
        // With an empty list the method returns early, which keeps an empty id set from reaching
        // the delete.
        if (AnlyCollectionUtils.isEmpty(nodeIds)) {
            return;
        }
        NodeCfgStateMapper mapper = getMapper(NodeCfgStateMapper.class);
        mapper.deleteByNodeIdsAndCfgType(nodeIds, cfgType);
    }
}
