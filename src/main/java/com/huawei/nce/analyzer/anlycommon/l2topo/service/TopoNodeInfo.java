/*
 * Holds one topology node and the routable edges that leave it, indexed two ways: as a set of
 * neighbor nodes and as a map from neighbor ID to the edges reaching that neighbor. Setters and
 * addRoutableEdge are package-private, so only code in this package builds the adjacency, and
 * other code reads it through the getters and getEdgesByNeighbor.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.service;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Equality and hash use only nodeId, so two instances with the same ID count as one neighbor in a
 * set even if their names or roles differ.
 */
@Getter
@Setter(AccessLevel.PACKAGE)
@EqualsAndHashCode(of = {"nodeId"})
public class TopoNodeInfo {

    /**
     * 节点ID
     */
    private String nodeId;

    /**
     * 节点名称
     */
    private String nodeName;

    /**
     * 节点角色名
     */
    private String nodeRoleName;

    /**
     * 节点角色序号
     */
    private int nodeRoleOrder;

    /**
     * 通过可达边可以到达的邻居节点的集合
     */
    private Set<TopoNodeInfo> routableNeighbors;

    /**
     * 邻居节点到可达边的映射表, <Key,Value> = <邻居节点ID,可达边集合>
     */
    private Map<String, List<TopoEdge>> routableEdgesToNeighbor;

    public TopoNodeInfo(String nodeId, String nodeName, String nodeRoleName, int nodeRoleOrder) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        this.nodeRoleName = nodeRoleName;
        this.nodeRoleOrder = nodeRoleOrder;
        // Both collections start empty with an initial capacity of 16 and grow as edges are added.
        this.routableNeighbors = new HashSet<>(16);
        this.routableEdgesToNeighbor = new HashMap<>(16);
    }

    /**
     * 获取从当前节点到邻居节点的所有可达边
     * @param neighborNodeId 邻居节点ID
     * @return 可路由的边集合
     */
    public List<TopoEdge> getEdgesByNeighbor(String neighborNodeId) {
        // Returns null rather than an empty list when no edge to that neighbor was ever added.
        return routableEdgesToNeighbor.get(neighborNodeId);
    }

    /**
     * 添加可达的边
     * @param topoEdge 边信息
     */
    void addRoutableEdge(TopoEdge topoEdge) {
        // The edge's target becomes the neighbor; nothing checks that the edge actually starts at
        // this node.
        TopoNodeInfo neighbor = topoEdge.getToNode();
        this.routableNeighbors.add(neighbor);
        // The list is created on the first edge to a neighbor, so two edges to node B leave B once
        // in the set but two edges under key B.
        if (!this.routableEdgesToNeighbor.containsKey(neighbor.getNodeId())) {
            this.routableEdgesToNeighbor.put(neighbor.getNodeId(), new ArrayList<>());
        }
        this.routableEdgesToNeighbor.get(neighbor.getNodeId()).add(topoEdge);
    }
}
