/*
 * Models one node of a flow path graph, linked to its neighbours through sets of incoming and
 * outgoing FlowPathLink objects that FlowPathLink.setPrevNode and setNextNode fill. The interface
 * queries read the link ends touching this node, plus the node's own fields when it is a
 * SingleFlowPathNode. getNextSubPaths walks outgoing links depth first, recursing into each next
 * node, and uses per-node state to stop on cycles.
 */
package com.huawei.nce.analyzer.common.model.base.flow;

import com.huawei.bsp.as.util.Pair;
import com.huawei.nce.analyzer.common.model.loader.consts.EnumNodePathType;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Equality and hash use nodeId alone; links, flow and channel are ignored.
 */
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class FlowPathNode {
    /**
     * Hashed by each link's node and interface ids, so links with identical ids collapse into one
     * entry, and a link changed while stored is no longer found by contains or remove.
     */
    @Getter
    private Set<FlowPathLink> nextLinks; // 后向链路
    @Getter
    private Set<FlowPathLink> prevLinks; // 前向链路
    @Getter
    @EqualsAndHashCode.Include
    private String nodeId; // 节点ID

    @Getter
    @Setter
    private String channelId; // 通道ID

    @Getter
    @Setter
    private EnumNodePathType nodePathType = EnumNodePathType.NODE; // 缺省为普通节点

    @Getter
    private Flow flow; // 隶属于哪个流

    /**
     * Outgoing links that an enclosing getNextSubPaths call on this node is still expanding; each
     * call removes what it added, so the set is empty again when the outermost call returns.
     */
    private Set<FlowPathLink> dealtNextLinks; // 已处理的后向链路

    public FlowPathNode(Flow flow, String nodeId) {
        this.flow = flow;
        this.nodeId = nodeId;
        this.nextLinks = new HashSet<>();
        this.prevLinks = new HashSet<>();
        this.dealtNextLinks = new LinkedHashSet<>();
    }

    // 返回(节点ID, 接口索引)
    public List<Pair<String, String>> getNodeId2IfcIfIndexs() {
        // A link's interface index is taken only when its interface ID is empty; the list may hold
        // the same pair twice.
        List<Pair<String, String>> nodeId2IfcIfIndexs = new ArrayList<>();

        if (!AnlyCollectionUtils.isEmpty(prevLinks)) {
            prevLinks.forEach(prevLink -> {
                if (StringUtils.isEmpty(prevLink.getOutIfcId())) {
                    addIfcIfIndexPair(nodeId2IfcIfIndexs, prevLink.getOutIfIndex());
                }
            });
        }
        if (!AnlyCollectionUtils.isEmpty(nextLinks)) {
            nextLinks.forEach(nextLink -> {
                if (StringUtils.isEmpty(nextLink.getInIfcId())) {
                    addIfcIfIndexPair(nodeId2IfcIfIndexs, nextLink.getInIfIndex());
                }
            });
        }

        // A SingleFlowPathNode adds its own indexes even when its interface IDs are set.
        if (this instanceof SingleFlowPathNode) {
            SingleFlowPathNode singleFlowPathNode = (SingleFlowPathNode) this;
            addIfcIfIndexPair(nodeId2IfcIfIndexs, singleFlowPathNode.getInIfIndex());
            addIfcIfIndexPair(nodeId2IfcIfIndexs, singleFlowPathNode.getOutIfIndex());
        }

        return nodeId2IfcIfIndexs;
    }

    /**
     * Pairs with an empty node id or index are dropped, so a node with an empty id yields an empty
     * list.
     */
    private void addIfcIfIndexPair(List<Pair<String, String>> nodeId2IfcIfIndexs, String ifIndex) {
        if (StringUtils.isNotEmpty(nodeId) && StringUtils.isNotEmpty(ifIndex)) {
            nodeId2IfcIfIndexs.add(new Pair<>(nodeId, ifIndex));
        }
    }

    // 获取接口ID
    public Set<String> getIfcIds() {
        Set<String> ifcIds = new HashSet<>();

        if (!AnlyCollectionUtils.isEmpty(prevLinks)) {
            prevLinks.forEach(prevLink -> {
                if (StringUtils.isNotEmpty(prevLink.getOutIfcId())) {
                    ifcIds.add(prevLink.getOutIfcId());
                }
            });
        }
        if (!AnlyCollectionUtils.isEmpty(nextLinks)) {
            nextLinks.forEach(nextLink -> {
                if (StringUtils.isNotEmpty(nextLink.getInIfcId())) {
                    ifcIds.add(nextLink.getInIfcId());
                }
            });
        }
        if (this instanceof SingleFlowPathNode) {
            SingleFlowPathNode singleFlowPathNode = (SingleFlowPathNode) this;
            ifcIds.add(singleFlowPathNode.getInIfcId());
            ifcIds.add(singleFlowPathNode.getOutIfcId());
        }

        // Needed because the SingleFlowPathNode branch adds its IDs without the emptiness check
        // used for link IDs.
        ifcIds.remove(null);
        ifcIds.remove("");

        return ifcIds;
    }

    public void addNextLink(FlowPathLink link) {
        nextLinks.add(link);
    }

    public void addPrevLink(FlowPathLink link) {
        prevLinks.add(link);
    }

    // 当前节点去往各分路的一个路径
    public List<List<FlowPathLink>> getNextSubPaths() {
        List<List<FlowPathLink>> subPaths = new ArrayList<>();
        if (CollectionUtils.isEmpty(nextLinks)) {
            return subPaths;
        }

        Set<FlowPathLink> enteredLinks = new HashSet<>();
        for (FlowPathLink nextLink : nextLinks) {
            // A link an outer call on this node is already expanding is skipped, which ends a
            // cycle: for A→B and B→A, A returns the single path [AB, BA].
            if (dealtNextLinks.contains(nextLink)) {
                continue;
            }
            dealtNextLinks.add(nextLink);
            enteredLinks.add(nextLink);

            // Such a link is still marked as entered but yields no path, not even a one-link one.
            if (null == nextLink.getNextNode()) {
                continue;
            }

            List<List<FlowPathLink>> subSubPaths = nextLink.getNextNode().getNextSubPaths();
            // The next node has no onward links, or all of them are being expanded already, so
            // this link alone ends the path.
            if (CollectionUtils.isEmpty(subSubPaths)) {
                List<FlowPathLink> subPath = new ArrayList<>();
                subPath.add(nextLink);
                subPaths.add(subPath);
                continue;
            }

            // This link is prefixed to each onward path: for A→B with B→C and B→D, A gets [AB, BC]
            // and [AB, BD].
            for (List<FlowPathLink> subSubPath : subSubPaths) {
                List<FlowPathLink> subPath = new ArrayList<>();
                subPath.add(nextLink);
                subPath.addAll(subSubPath);
                subPaths.add(subPath);
            }
        }

        // Only this call's links are released, so later calls enumerate the same links again.
        dealtNextLinks.removeAll(enteredLinks);
        return subPaths;
    }
}
