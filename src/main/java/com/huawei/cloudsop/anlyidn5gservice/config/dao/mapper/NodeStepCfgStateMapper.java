package com.huawei.cloudsop.anlyidn5gservice.config.dao.mapper;

import com.huawei.cloudsop.anlyidn5gservice.config.persistence.model.NodeStepCfgStateEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 执行任务使用到的实体节点数据表的接口
 *
 */
public interface NodeStepCfgStateMapper {
    /**
     * 根据nodeIds和配置类型查询数据库中的数据
     *
     * @param nodeIds     实体节点的id
     * @param stepCfgType 配置类型(IFIT)
     * @return  List<NodeStepCfgStateEntity> 实体节点数据
     */
    List<NodeStepCfgStateEntity> findByNodeIdsAndType(@Param("nodeIds") List<String> nodeIds,
                                                  @Param("stepCfgType") String stepCfgType);

    /**
     * 根据ID、配置状态查询节点配置状态数据
     *
     * @param nodeIds     节点的id数组
     * @param stepCfgType 配置类型
     * @param state       配置状态
     * @return 返回满足条件的数据库中的节点
     */
    List<NodeStepCfgStateEntity> findByState(@Param("nodeIds") List<String> nodeIds,
                                                  @Param("stepCfgType") String stepCfgType,
                                                  @Param("state") String state);

    /**
     * 查询数据库中的数据
     *
     * @param nodeIds 节点的id
     * @return  List<NodeStepCfgStateEntity> 实体节点的list
     */
    List<NodeStepCfgStateEntity> findByNodeIds(@Param("nodeIds") List<String> nodeIds);

    /**
     * 将节点信息保存到数据库中
     *
     * @param nodeStepCfgStateEntities 实体节点list
     */
    void saveConfig(List<NodeStepCfgStateEntity> nodeStepCfgStateEntities);

    /**
     * 更新数据库中配置状态数据
     *
     * @param nodeIds     节点id list
     * @param configType  配置类型
     * @param state       配置状态
     * @param stateInfo   配置状态信息
     * @param currentTime 最后更新时间
     */
    void updateConfigStateByIds(@Param("nodeIds") List<String> nodeIds,
                                @Param("stepCfgType") String configType,
                                @Param("state") String state,
                                @Param("stateMsg") String stateInfo,
                                @Param("updateTime") long currentTime);

    /**
     * 更新数据库中配置状态数据
     * 使用nodeId更新模式
     *
     * @param nodeStepCfgStateEntities 更新的实体节点list
     */
    void updateConfigState(List<NodeStepCfgStateEntity> nodeStepCfgStateEntities);

    /**
     * 根据节点ID和配置类型删除实体节点
     *
     * @param nodeIds     节点的id数组
     * @param stepCfgType 配置类型
     */
    void deleteByNodeIdsAndType(@Param("nodeIds") List<String> nodeIds,
                                @Param("stepCfgType") String stepCfgType);
}
