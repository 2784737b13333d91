/*
 * Collects nodes that lie on paths from a start node to an end node by walking routable neighbors
 * depth first, then turns them into a SubTopo. build seeds the path list with the start node;
 * whenever the walk reaches the end node or a node already in the result, the whole current path
 * joins the result. toSubTopo then sorts those nodes by role order and adds the stored edges
 * between each pair.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.service;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class L2linkSubTopoService {
    private static final Logger LOGGER = LoggerFactory.getLogger(L2linkSubTopoService.class);
    /**
     * Once the current path holds 1000 nodes, the branch is abandoned with an error log, which
     * bounds the recursion depth.
     */
    private static final int MAX_SEARCH_DEPTH = 1000;
    private static final int ASG_NODE_ROLE_ORDER = 1;
    private final TopoNodeInfo startNode;
    private final TopoNodeInfo endNode;

    public L2linkSubTopoService(TopoNodeInfo startNode, TopoNodeInfo endNode) {
        this.startNode = startNode;
        this.endNode = endNode;
    }

    /**
     * Fresh lists on every call let build run repeatedly. Example: with routes S to A to E and S
     * to B only, the result is S, A, E; B never reaches E and is left out.
     */
    SubTopo build() {
        List<TopoNodeInfo> resultNodes = new LinkedList();
        List<TopoNodeInfo> searchPath = new LinkedList();
        searchPath.add(this.startNode);
        this.depthFirstSearch(this.startNode, resultNodes, searchPath);
        LOGGER.debug("final resultNodes = {}", new Object[]{resultNodes.stream().map((topoNodeInfo) -> {
            return topoNodeInfo.getNodeId();
        }).collect(Collectors.toList())});
        return this.toSubTopo(resultNodes);
    }

    private void depthFirstSearch(TopoNodeInfo currentNode, List<TopoNodeInfo> resultNodes, List<TopoNodeInfo> searchPath) {
        if (searchPath.size() >= MAX_SEARCH_DEPTH) {
            LOGGER.error("SubTopo search From startNode = {} to endNode = {} over maxSearchDepth 1000", new Object[]{this.startNode.getNodeId(), this.endNode.getNodeId()});
            return;
        } else if (currentNode == null) {
            return;
        }

        // Reaching the end node, or a node already known to lead there, ends the descent and
        // records the path.
        if (!resultNodes.contains(currentNode) && !currentNode.equals(this.endNode)) {
            // Neighbors already on the path are skipped, which keeps each walk free of cycles.
            for (TopoNodeInfo neighbor : currentNode.getRoutableNeighbors()) {
                // current(role: 1) neighbor(role: 1) 无效
                if (searchPath.contains(neighbor)
                        || currentNode.getNodeRoleOrder() == 1 && neighbor.getNodeRoleOrder() == 1) {
                    continue;
                }

                searchPath.add(neighbor);
                this.depthFirstSearch(neighbor, resultNodes, searchPath);
                // Dropping the last element restores the path after the recursive call, so each
                // sibling neighbor starts from the same prefix.
                searchPath.remove(searchPath.size() - 1);
            }
        } else {
            // Nodes already in the result are skipped, so resultNodes holds no duplicates.
            for (TopoNodeInfo node : searchPath) {
                if (!resultNodes.contains(node)) {
                    resultNodes.add(node);
                }
            }

        }
    }

    private SubTopo toSubTopo(List<TopoNodeInfo> topoNodePaths) {
        // After sorting, each node is paired only with nodes placed before it, which have lower or
        // equal role order and match the side on which L2TopoGraph stores edges.
        topoNodePaths.sort(Comparator.comparingInt(TopoNodeInfo::getNodeRoleOrder));
        Set<TopoNodeInfo> subTopoNodes = new HashSet(16);
        SubTopo subTopo = new SubTopo();

        for (TopoNodeInfo nodeInPath : topoNodePaths) {
            if (!subTopoNodes.contains(nodeInPath)) {
                // Edges stored from each earlier node toward the new node are looked up; pairs
                // with no stored edge contribute nothing.
                for (TopoNodeInfo node : subTopoNodes) {
                    this.addEdgesToSubTopo(node, nodeInPath, subTopo);
                }
                subTopoNodes.add(nodeInPath);
            }
        }

        return subTopo;
    }

    private void addEdgesToSubTopo(TopoNodeInfo fromNode, TopoNodeInfo toNode, SubTopo subTopo) {
        List<TopoEdge> edgesToNode = fromNode.getEdgesByNeighbor(toNode.getNodeId());
        // A null lookup result means no edge between the pair and is skipped.
        if (edgesToNode != null) {
            // 聚合过程一个node到另一个node的edge可能会有多条，添加到SubTopo中统一管理
            subTopo.addNewEdges(edgesToNode);
        }

    }
}
