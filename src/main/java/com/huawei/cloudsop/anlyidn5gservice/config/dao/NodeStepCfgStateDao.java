/*
 * Reads and writes hop-by-hop configuration state records for nodes. Every method gets a
 * NodeStepCfgStateMapper from AbstractDao.getMapper and passes its arguments through unchanged.
 * Each method returns early on an empty input list: the writes skip the mapper, and the finders
 * return an immutable empty list without a query. Unlike NodeCfgStateDao, this class can also
 * fetch every step type for a set of nodes.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.dao;

import com.huawei.cloudsop.anlyidn5gservice.config.dao.mapper.NodeStepCfgStateMapper;
import com.huawei.cloudsop.anlyidn5gservice.config.persistence.model.NodeStepCfgStateEntity;
import com.huawei.cloudsop.anlyidn5gservice.dao.AbstractDao;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.Collections;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 节点逐跳配置
 */
public class NodeStepCfgStateDao extends AbstractDao {

    /**
     * 根据节点id和逐跳类别查询
     *
     * @param nodeIds 节点id集合
     * @param stepCfgType 配置类别
     * @return 配置状态集合
     */
    public List<NodeStepCfgStateEntity> findByNodeIdsAndType(List<String> nodeIds, String stepCfgType) {
        // An empty node list means no query runs, and callers get Collections.emptyList, which
        // they cannot add to.
        if (AnlyCollectionUtils.isEmpty(nodeIds)) {
            return Collections.emptyList();
        }
        NodeStepCfgStateMapper mapper = getMapper(NodeStepCfgStateMapper.class);
        return mapper.findByNodeIdsAndType(nodeIds, stepCfgType);
    }


    /**
     * 根据适配状态查询节点逐跳实体
     *
     * @param nodeIds 节点id
     * @param stepCfgType 配置类别
     * @param state 目标逐跳状态
     * @return 逐跳结果集合
     */
    public List<NodeStepCfgStateEntity> findByState(List<String> nodeIds, String stepCfgType, String state) {
        // Narrows the result of findByNodeIdsAndType to one state, such as the rows still waiting
        // or the rows that failed.
        if (AnlyCollectionUtils.isEmpty(nodeIds)) {
            return Collections.emptyList();
        }
        NodeStepCfgStateMapper mapper = getMapper(NodeStepCfgStateMapper.class);
        return mapper.findByState(nodeIds, stepCfgType, state);
    }


    /**
     * 批量保存节点配置状态
     *
     * @param cfgStates - 配置状态集合
     */
    public void saveConfig(List<NodeStepCfgStateEntity> cfgStates) {
        // An empty or missing batch skips the insert, so callers need no check of their own.
        if (AnlyCollectionUtils.isEmpty(cfgStates)) {
            return;
        }
        NodeStepCfgStateMapper mapper = getMapper(NodeStepCfgStateMapper.class);
        mapper.saveConfig(cfgStates);
    }

    /**
     * 更新配置状态
     *
     * @param entities -需要更新的逐跳配置
     */
    public void updateConfigState(List<NodeStepCfgStateEntity> entities) {
        if (AnlyCollectionUtils.isEmpty(entities)) {
            return;
        }
        NodeStepCfgStateMapper mapper = getMapper(NodeStepCfgStateMapper.class);
        // Each entity carries its own state, while updateConfigStateByIds writes one shared state
        // to all of its ids.
        mapper.updateConfigState(entities);
    }


    /**
     * 根据id修改逐跳配置状态
     *
     * @param ids id集合
     * @param cfgType 配置类别
     * @param state 状态
     * @param stateMsg 状态详情
     * @param updateTime 更新时间
     */
    public void updateConfigStateByIds(List<String> ids, String cfgType, String state, String stateMsg,
            long updateTime) {
        if (AnlyCollectionUtils.isEmpty(ids)) {
            return;
        }
        NodeStepCfgStateMapper mapper = getMapper(NodeStepCfgStateMapper.class);
        // All listed ids get the same state, message and time in one call.
        mapper.updateConfigStateByIds(ids, cfgType, state, stateMsg, updateTime);
    }


    /**
     * 根据节点id查询所有逐跳配置
     *
     * @param nodeIds 节点id集合
     * @return 逐跳配置信息
     */
    public List<NodeStepCfgStateEntity> findByNodeIds(List<String> nodeIds) {
        if (AnlyCollectionUtils.isEmpty(nodeIds)) {
            return Collections.emptyList();
        }
        NodeStepCfgStateMapper mapper = getMapper(NodeStepCfgStateMapper.class);
        // No type filter is applied, so the result holds every step type recorded for these nodes.
        return mapper.findByNodeIds(nodeIds);
    }

    /**
     * 根据节点id逐跳配置类别删除
     *
     * @param nodeIds 节点id集合
     * @param stepCfgType 配置类别
     */
    public void deleteByNodeIdsAndType(@Param("nodeIds") List<String> nodeIds, String stepCfgType) {
        // With an empty list the method returns before the delete, so no rows are matched or
        // removed.
        if (AnlyCollectionUtils.isEmpty(nodeIds)) {
            return;
        }
        NodeStepCfgStateMapper mapper = getMapper(NodeStepCfgStateMapper.class);
        mapper.deleteByNodeIdsAndType(nodeIds, stepCfgType);
    }

}
