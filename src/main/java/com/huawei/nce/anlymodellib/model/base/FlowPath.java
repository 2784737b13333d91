/*
 * Holds the traced route of one flow: a source node whose downstream links form a graph, plus raw
 * link data kept as a list of lists. Building a FlowPath with a flow registers the path on that
 * flow. The shared EMPTY_FLOW_PATH instance marks a flow that has no path. Node and link queries
 * start at the source node and let FlowPathNode walk downstream.
 */
package com.huawei.nce.anlymodellib.model.base;

import com.huawei.nce.anlymodellib.model.factory.pm.dto.FlowPathLinkDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.NonNull;

/**
 * 业务流路径
 * 由多条的节点节点链路组成
 * <p>
 * 无效流路可能有两种:
 * 1. null (null代表可能出现了异常,或者未初始化)
 * 2. EMPTY_FLOW_PATH
 */
public class FlowPath {
    /**
     * 空流路,代表流路没有值
     */
    public static final FlowPath EMPTY_FLOW_PATH = new FlowPath();
    /**
     * 流路所属的业务
     */
    private @NonNull
    Flow flow;

    /**
     * Called only to build EMPTY_FLOW_PATH, which therefore has no flow and no source node.
     */
    private FlowPath() {

    }

    /**
     * Instantiates a new Flow path.
     *
     * @param flow the flow
     */
    public FlowPath(@NonNull Flow flow) {
        this.flow = flow;
        // Links the two objects both ways, so flow.getFlowPath() returns this path without loading
        // it again.
        flow.setFlowPath(this);

    }

    private FlowPathNode srcNode;

    private List<List<FlowPathLinkDto>> flowPathLinks = new ArrayList<>(10);

    /**
     * 获取沿着流路径的节点,包含源节点
     * 注意:如果数据采集不完整,可能会检测不到后续的节点, 返回的结果只包括已经采集的节点
     *
     * @return the nodes along path
     */
    public Set<FlowPathNode> getNodesAlongPath() {
        // With no source node, as in EMPTY_FLOW_PATH, the method returns an empty, immutable set.
        if (srcNode == null) {
            return Collections.emptySet();
        }
        Set<FlowPathNode> nodes = new LinkedHashSet<>(16);
        nodes.add(srcNode);
        Set<FlowPathNode> nextNodes = srcNode.getNextNodesAlongPath();
        nodes.addAll(nextNodes);

        // 过滤节点Id不是纯数字的节点
        List<FlowPathNode> filterNodes = nodes.stream()
            .filter(it -> it.getNodeId().matches("\\d+"))
            .collect(Collectors.toList());
        // The copy keeps traversal order after the digit-only filter, which also applies to the
        // source node. For nodes "12", "n-3", "40" the result is "12", "40".
        return new LinkedHashSet<>(filterNodes);
    }

    /**
     * 获取沿着流路径的链路
     * 注意: 链路不能重复, 链路并不是树的结构,会存在汇接,比如:(A,B);(A,C);(C,B)
     *
     * @return the links along path
     */
    public Set<FlowPathLink> getLinksAlongPath() {
        if (srcNode == null) {
            return Collections.emptySet();
        }
        // The walk and its de-duplication happen in FlowPathNode. Links compare by their nodes and
        // interface ids, so equal links appear once.
        return srcNode.getNextLinksAlongPath();
    }

    @NonNull
    public Flow getFlow() {
        return flow;
    }

    /**
     * 获取流路的起始节点
     *
     * @return the src node
     */
    public FlowPathNode getSrcNode() {
        return srcNode;
    }

    public void setSrcNode(FlowPathNode srcNode) {
        this.srcNode = srcNode;
    }

    public void setFlowPathLinks(List<List<FlowPathLinkDto>> flowPathLinks) {
        // Replaces the list reference. The getter returns that same list, not a copy.
        this.flowPathLinks = flowPathLinks;
    }

    public List<List<FlowPathLinkDto>> getFlowPathLinks() {
        return flowPathLinks;
    }
}
