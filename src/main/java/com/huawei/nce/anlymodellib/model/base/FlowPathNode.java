/*
 * A node on a flow's path, joined to its neighbours through sets of upstream and downstream links.
 * Equality and hash code use only nodeId, so sets merge nodes that share an id. The two
 * package-level walks recurse depth first through nextLinks and give FlowPath every node or link
 * reachable downstream, in the order first seen.
 */
package com.huawei.nce.anlymodellib.model.base;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 流路径节点
 */
@ToString(of = "nodeId")
@EqualsAndHashCode(of = "nodeId")
public class FlowPathNode {
    /**
     * 下游的相邻链路
     */
    @Getter
    private Set<FlowPathLink> nextLinks = new LinkedHashSet<>();

    /**
     * 上游的相邻链路
     */
    @Getter
    private Set<FlowPathLink> preLinks = new LinkedHashSet<>();

    /**
     * 节点Id
     */
    @NonNull
    @Getter
    private String nodeId;

    /**
     * 所属业务
     */
    @NonNull
    @Getter
    private Flow flow;

    /**
     * Instantiates a new Flow path node.
     *
     * @param nodeId the node id
     * @param flow   the flow
     */
    public FlowPathNode(@NonNull String nodeId, @NonNull Flow flow) {
        // Lombok's @NonNull on the parameters makes a null nodeId or flow throw
        // NullPointerException before these assignments.
        this.nodeId = nodeId;
        this.flow = flow;
    }

    /**
     * Add output link.
     *
     * @param link the link
     */
    public void addNextLink(FlowPathLink link) {
        // Records only this side of the link. Calling addPreLink on the other node is a separate
        // step.
        nextLinks.add(link);
    }

    /**
     * Add input link.
     *
     * @param link the link
     */
    public void addPreLink(FlowPathLink link) {
        preLinks.add(link);
    }

    /**
     * 获取沿着流路径的节点
     *
     * @return the nodes along path
     */
    Set<FlowPathNode> getNextNodesAlongPath() {
        // A node with no downstream links ends the recursion, returning an immutable empty set.
        if (CollectionUtils.isEmpty(nextLinks)) {
            return Collections.emptySet();
        }
        Set<FlowPathNode> nextNodes = new LinkedHashSet<>(16);
        /* 防止重复链路中的成员重复出现*/
        Set<FlowPathLink> handledNextLinks = new HashSet<>(16);
        // Depth first: for links (A,B), (A,C) and (C,B), A yields B and B's followers, then C and
        // C's followers. B, reached again through C, is walked a second time but kept once.
        for (FlowPathLink link : nextLinks) {
            if (handledNextLinks.contains(link)) {
                continue;
            }
            handledNextLinks.add(link);
            nextNodes.add(link.getNextNode());
            nextNodes.addAll(link.getNextNode().getNextNodesAlongPath());
        }
        return nextNodes;
    }

    /**
     * 获取沿着流路径的链路
     *
     * @return the links along path
     */
    Set<FlowPathLink> getNextLinksAlongPath() {
        if (CollectionUtils.isEmpty(nextLinks)) {
            return Collections.emptySet();
        }
        // Starts from this node's own links, then adds every link below them. For (A,B), (A,C) and
        // (C,B), calling this on A gives those three links in that order.
        Set<FlowPathLink> links = new LinkedHashSet<>(nextLinks);
        /* 防止重复链路中的成员重复出现*/
        Set<FlowPathLink> handledNextLinks = new HashSet<>(16);
        for (FlowPathLink link : nextLinks) {
            if (handledNextLinks.contains(link)) {
                continue;
            }
            handledNextLinks.add(link);
            FlowPathNode node = link.getNextNode();
            links.addAll(node.getNextLinksAlongPath());
        }
        return links;
    }
}
