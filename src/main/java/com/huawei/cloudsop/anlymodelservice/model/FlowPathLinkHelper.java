/*
 * Static helpers that walk path maps, where each key maps to a list of paths and each path is a
 * list of FlowPathLink. They gather node ids, interface ids or node-id/ifIndex pairs from both
 * ends of every link into a HashSet, so a node shared by neighbouring links is counted once. The
 * outer map's keys are ignored. removeVirtualIfcId blanks interface ids that start with the
 * virtualIfcId prefix.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.google.common.collect.Sets;
import com.huawei.bsp.as.util.Pair;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathLink;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public final class FlowPathLinkHelper {
    private FlowPathLinkHelper() {
    }

    /**
     * 获取所有流路径链路中每个节点的nodeId与接口ifIndex二元组。
     *
     * @param totalPaths 流路径信息
     * @return 返回nodeId, ifcIfIndex二元组
     */
    public static Set<Pair<String, String>> getNodeId2IfIndexsInPath(
            Map<String, List<List<FlowPathLink>>> totalPaths) {
        Set<Pair<String, String>> nodeId2IfIndexs = new HashSet<>();
        // Both ends are read for every link, because the first link's previous node and the last
        // link's next node appear in no other link.
        totalPaths.values().forEach(paths -> paths.forEach(links -> links.forEach(link -> {
            nodeId2IfIndexs.addAll(link.getPrevNode().getNodeId2IfcIfIndexs());
            nodeId2IfIndexs.addAll(link.getNextNode().getNodeId2IfcIfIndexs());
        })));
        return nodeId2IfIndexs;
    }

    /**
     * 从流路径中提取出所有接口ID
     * @param totalPaths 网络流路径信息
     * @return 接口ID集合
     */
    public static Set<String> getIfcIdsInPath(Map<String, List<List<FlowPathLink>>> totalPaths) {
        // 16 is only an initial capacity hint, and the set grows as needed.
        Set<String> ifcIds = Sets.newHashSetWithExpectedSize(16);
        totalPaths.values().forEach(paths -> paths.forEach(links ->
                links.forEach(link -> {
                    ifcIds.addAll(link.getPrevNode().getIfcIds());
                    ifcIds.addAll(link.getNextNode().getIfcIds());
                })));
        return ifcIds;
    }

    /**
     * 从流路径中提取出所有节点ID
     * @param totalPaths 网络流路径信息
     * @return 节点ID集合
     */
    public static Set<String> getNodeIdsInPath(Map<String, List<List<FlowPathLink>>> totalPaths) {
        Set<String> nodeIds = Sets.newHashSetWithExpectedSize(16);
        totalPaths.values().forEach(paths -> paths.forEach(links ->
                links.forEach(link -> {
                    nodeIds.add(link.getPrevNode().getNodeId());
                    nodeIds.add(link.getNextNode().getNodeId());
                })));
        return nodeIds;
    }

    /**
     * 删除虚拟的ifcId
     *
     * @param ifcId ifcId
     * @return 去掉虚拟ifcId后的ifcId
     */
    public static String removeVirtualIfcId(String ifcId) {
        // Null and empty input come back unchanged. "virtualIfcId7" becomes an empty string, while
        // "ifc7" is returned as is.
        if (StringUtils.isEmpty(ifcId)) {
            return ifcId;
        }
        return ifcId.startsWith("virtualIfcId") ? "" : ifcId;
    }
}
