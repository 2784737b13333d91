package com.huawei.nce.analyzer.common.model.base.flow;

import com.huawei.nce.analyzer.common.model.loader.consts.EnumLinkType;
import com.huawei.nce.analyzer.common.model.loader.consts.EnumLinkWorkType;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash use only the node IDs and interface fields, so a node's link set keeps one
 * entry per such combination.
 */
@Data
public class FlowPathLink {
    @EqualsAndHashCode.Exclude
    private FlowPathNode prevNode; // 前向节点
    @EqualsAndHashCode.Exclude
    private FlowPathNode nextNode; // 后向节点

    @EqualsAndHashCode.Exclude
    private EnumLinkType linkType = EnumLinkType.LINK; // 链路类型，缺省正常链路
    @EqualsAndHashCode.Exclude
    private EnumLinkWorkType linkWorkType = EnumLinkWorkType.NULL; // 链路工作类型，缺省空

    private String srcNodeId; // 起始节点ID
    private String dstNodeId; // 目的节点ID

    private String inIfcId; // 入接口ID
    private String outIfcId; // 出接口ID
    private String inIfIndex; // 入接口索引
    private String outIfIndex; // 出接口索引

    @EqualsAndHashCode.Exclude
    private Flow flow; // 隶属于哪个流

    public FlowPathLink(Flow flow) {
        this.flow = flow;
    }

    // 静态反转所有流路径链路
    public static void reverseFlowPaths(List<List<FlowPathLink>> flowPaths) {
        // Reverses each path in place by swapping link order, ends and in/out interfaces. Every
        // link needs both nodes set, because the setters dereference them. A link shared by
        // several paths is reversed once.
        Set<FlowPathLink> reversedLinks = Collections.newSetFromMap(new IdentityHashMap<>());
        flowPaths.forEach(flowPath -> {
            Collections.reverse(flowPath);
            for (FlowPathLink link : flowPath) {
                if (!reversedLinks.add(link)) {
                    continue;
                }
                // Kept aside because setNextNode overwrites nextNode first.
                FlowPathNode linkNextNode = link.getNextNode();
                // The link leaves its old nodes' sets before its hashed fields change, matched by
                // identity because the hash it was added under may be out of date.
                link.getPrevNode().getNextLinks().removeIf(nextLink -> nextLink == link);
                linkNextNode.getPrevLinks().removeIf(prevLink -> prevLink == link);
                String inIfcId = link.getInIfcId();
                link.setInIfcId(link.getOutIfcId());
                link.setOutIfcId(inIfcId);
                String inIfIndex = link.getInIfIndex();
                link.setInIfIndex(link.getOutIfIndex());
                link.setOutIfIndex(inIfIndex);
                // Both node ids are final before the setters add the link to its new nodes' sets.
                link.setSrcNodeId(linkNextNode.getNodeId());
                link.setNextNode(link.getPrevNode());
                link.setPrevNode(linkNextNode);
            }
        });
    }

    // 第一条路径与期望路径是否反转
    public static boolean isReversed(String solution, List<List<FlowPathLink>> flowPaths) {
        // Only the first path is compared. No paths, or an empty first path, means not reversed.
        if (AnlyCollectionUtils.isEmpty(flowPaths)) {
            return false;
        }
        if (AnlyCollectionUtils.isEmpty(flowPaths.get(0))) {
            return false;
        }

        List<FlowPathLink> flowPath = flowPaths.get(0);
        FlowPathLink firstFlowPathLink = flowPath.get(0);
        // The first link's prevNode, the last link's nextNode and the flow must be set.
        String flowPathSrcNodeId = firstFlowPathLink.getPrevNode().getNodeId();
        String flowPathDstNodeId = flowPath.get(flowPath.size() - 1).getNextNode().getNodeId();

        Flow flow = firstFlowPathLink.getFlow();
        Object flowSrcNodeId = flow.getPropertyValue(solution, "SRC_NODE_ID");
        Object flowDstNodeId = flow.getPropertyValue(solution, "DST_NODE_ID");

        // A mismatch at either end counts as reversed.
        return !Objects.equals(flowPathSrcNodeId, flowSrcNodeId) || !Objects.equals(flowPathDstNodeId, flowDstNodeId);
    }

    // 源接口ID
    public String getSrcIfcId() {
        return getInIfcId();
    }

    // 目的接口ID
    public String getDstIfcId() {
        return getOutIfcId();
    }

    // 设置前向节点
    public void setPrevNode(FlowPathNode prevNode) {
        // Keeps srcNodeId in step and adds this link to the node's nextLinks; a null node throws.
        this.prevNode = prevNode;
        this.srcNodeId = prevNode.getNodeId();
        prevNode.addNextLink(this);
    }

    // 设置后向节点
    public void setNextNode(FlowPathNode nextNode) {
        this.nextNode = nextNode;
        this.dstNodeId = nextNode.getNodeId();
        nextNode.addPrevLink(this);
    }

    public String toString() {
        return "FlowPathLink [prevNode=" + this.prevNode + ", nextNode=" + this.nextNode + ", srcIfcId="
                + getSrcIfcId() + ", dstIfcId=" + getDstIfcId() + "]";
    }
}
