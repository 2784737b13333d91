/*
 * Turns a list of nodes into NodeCfgStateEntity rows that all share one deploy state, solution,
 * domain type and config type. buildByIds loops over the nodes and calls buildOneEntity once for
 * each one. The node's management IP, name, device subtype, ids and region are copied into the
 * entity. The detailed deploy state and VPN name are set to empty strings, and the update time to
 * the current clock. The constructor is private and all the methods are static.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.vo;

import com.huawei.cloudsop.anlyidn5gservice.config.persistence.model.NodeCfgStateEntity;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import java.util.LinkedList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 设备详情Entity类转换工具
 *
 */
@Service
public final class NodeCfgStateEntityUtil {
    /**
     * 构造器
     *
     */
    private NodeCfgStateEntityUtil() {
        // 私有化构造器
    }

    /**
     * 构建设备实体
     *
     * @param nodes
     *            设备节点
     * @param state
     *            状态
     * @param solution
     *            解决方案
     * @param domainType
     *            领域类型
     * @param cfgType
     *            配置类型
     * @return 构建后的实体
     */
    public static List<NodeCfgStateEntity> buildByIds(List<Node> nodes, DeployTaskStateEnum state, String solution,
        String domainType, String cfgType) {
        // The LinkedList keeps one entity per node in input order; an empty node list gives an
        // empty list.
        List<NodeCfgStateEntity> nodeCfgStateEntities = new LinkedList<>();
        for (Node node : nodes) {
            NodeCfgStateEntity nodeCfgStateEntity = buildOneEntity(node, state, solution, domainType, cfgType);
            nodeCfgStateEntities.add(nodeCfgStateEntity);
        }
        return nodeCfgStateEntities;
    }

    /**
     * 构建单个实体
     *
     * @param node
     *            节点
     * @param state
     *            状态
     * @param solution
     *            解决方案
     * @param domainType
     *            领域类型
     * @param cfgType
     *            配置类型
     * @return 构建后的实体
     */
    private static NodeCfgStateEntity buildOneEntity(Node node, DeployTaskStateEnum state, String solution,
        String domainType, String cfgType) {
        // state must be non-null because state.getValue() is read. updateTime comes from
        // System.currentTimeMillis() for each entity, so entities in one batch can differ by a few
        // milliseconds.
        NodeCfgStateEntity ifitEnableStateEntity = NodeCfgStateEntity.builder()
            .deviceIp(node.getManagementIp())
            .deviceName(node.getName())
            .deviceType(node.getDetailDeviceSubType())
            .deployState(state.getValue())
            .detailedDeployState("")
            .nodeId(node.getId())
            .nodeNativeId(node.getNativeId())
            .nodeRssUuid(node.getRssUuid())
            .regionId(node.getRegionId())
            .regionName(node.getRegionName())
            .updateTime(System.currentTimeMillis())
            .vpnName("")
            .solution(solution)
            .domainType(domainType)
            .cfgType(cfgType)
            .build();
        return ifitEnableStateEntity;
    }
}
