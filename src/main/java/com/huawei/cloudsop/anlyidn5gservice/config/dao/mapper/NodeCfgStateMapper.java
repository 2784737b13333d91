package com.huawei.cloudsop.anlyidn5gservice.config.dao.mapper;

import com.huawei.cloudsop.anlyidn5gservice.config.persistence.model.NodeCfgStateEntity;
import com.huawei.cloudsop.anlyidn5gservice.config.vo.NodeCfgStateQueryDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 节点配置数据表的增改删查操作接口
 *
 */
public interface NodeCfgStateMapper {
    /**
     * 根据查询条件过滤
     *
     * @param nodeCfgStateQueryDto    查询过滤条件
     * @return List<NodeCfgStateEntity> 数据库中的实体节点数据
     */
    List<NodeCfgStateEntity> queryStateByDto(NodeCfgStateQueryDto nodeCfgStateQueryDto);

    /**
     * 将实体节点数据保存到数据库中
     *
     * @param nodeCfgStateEntities 实体节点数据
     */
    void saveConfig(List<NodeCfgStateEntity> nodeCfgStateEntities);

    /**
     * 更新数据库中的配置状态信息
     * 根据nodeId更新
     *
     * @param nodeCfgStateEntities 实体树节点的配置状态数据
     */
    void updateConfigState(List<NodeCfgStateEntity> nodeCfgStateEntities);

    /**
     * 根据nodeId来更新配置状态数据
     *
     * @param nodeIds     节点id list
     * @param configType  配置类型
     * @param state       配置状态
     * @param stateInfo   配置状态信息
     * @param updateTime  最后更新时间
     */
    void updateConfigStateByIds(@Param("nodeIds") List<String> nodeIds,
                                @Param("cfgType") String configType,
                                @Param("state") String state,
                                @Param("detailedState") String stateInfo,
                                @Param("updateTime") long updateTime);


    /**
     * 根据nodeIds和cfgType查询数据库中的数据
     *
     * @param nodeIds  节点的id
     * @param cfgType 配置类型(IFIT)
     * @return  List<NodeCfgStateEntity> 满足查询条件的实体节点信息
     */
    List<NodeCfgStateEntity> findByNodeIdsAndCfgType(@Param("nodeIds") List<String> nodeIds,
                                                  @Param("cfgType") String cfgType);


    /**
     * 根据ID和配置状态查询在数据库中的数据
     *
     * @param nodeIds     实体节点的id数组
     * @param cfgType    配置类型
     * @param state      配置状态
     * @return 返回满足条件的实体节点
     */
    List<NodeCfgStateEntity> findByState(@Param("nodeIds") List<String> nodeIds,
                                                        @Param("cfgType") String cfgType,
                                                        @Param("state") String state);

    /**
     * 查询数据库中节点的个数
     *
     * @param nodeCfgStateQueryDto 过滤条件
     * @return 实体节点的个数
     */
    long count(NodeCfgStateQueryDto nodeCfgStateQueryDto);

    /**
     * 根据ID和配置类型删除相应的节点
     *
     * @param nodeIds    节点的id list
     * @param cfgType    配置类型
     */
    void deleteByNodeIdsAndCfgType(@Param("nodeIds") List<String> nodeIds,
                                   @Param("cfgType") String cfgType);
}
