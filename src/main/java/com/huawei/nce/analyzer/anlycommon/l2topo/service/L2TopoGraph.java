/*
 * Keeps nodes in a map keyed by node id, while edges live on the node objects rather than in the
 * graph. A node must go through addNode before getNodeById can return it, and addEdge takes node
 * objects, so callers look nodes up first. For each connection addEdge builds both directions but
 * stores only one, on the endpoint whose role order is lower or equal.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.service;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

public class L2TopoGraph {
    private static final Logger LOGGER = LoggerFactory.getLogger(L2TopoGraph.class);
    private static final String SELF_CYCLE_IS_NOT_ALLOWED_THE_EDGE_WILL_BE_IGNORED = "Self cycle is not allowed, the edge will be ignored. From node: {}, role: {}, to node: {}, role: {}";
    private static final String TRY_TO_CONNECT_INVALID_EDGE_THE_EDGE_WILL_BE_IGNORED = "try to connect invalid edge, the edge will be ignored. From node: {}, role: {}, to node: {}, role: {}";
    private final Map<String, TopoNodeInfo> idToNode;

    public L2TopoGraph() {
        this.idToNode = new HashMap(16);
    }

    public boolean isEmpty() {
        return this.idToNode.isEmpty();
    }

    public int getTopoNodeSize() {
        return this.idToNode.size();
    }

    /**
     * A duplicate id is logged and dropped, so the first name, role and order given for an id
     * stay; later calls cannot update them.
     */
    void addNode(String nodeId, String nodeName, String nodeRoleName, int nodeRoleOrder) {
        if (this.idToNode.containsKey(nodeId)) {
            LOGGER.warn("duplicate nodeId will be ignored. nodeId: {}, nodeName: {}", new Object[]{nodeId, nodeName});
        } else {
            this.idToNode.put(nodeId, new TopoNodeInfo(nodeId, nodeName, nodeRoleName, nodeRoleOrder));
        }
    }

    /**
     * Example: from order 1 to order 2 stores the from-to edge on the from node; from order 3 to
     * order 2 stores the reversed edge on the to node. Equal orders store only the from-to edge.
     */
    void addEdge(TopoNodeInfo fromNode, TopoNodeIfcInfo fromIfc, TopoNodeInfo toNode, TopoNodeIfcInfo toIfc) {
        // Self-loops are detected with TopoNodeInfo.equals, so its definition decides which nodes
        // count as the same.
        if (fromNode.equals(toNode)) {
            LOGGER.error("Self cycle is not allowed, the edge will be ignored. From node: {}, role: {}, to node: {}, role: {}", new Object[]{fromNode.getNodeName(), fromNode.getNodeRoleName(), toNode.getNodeName(), toNode.getNodeRoleName()});
        } else {
            TopoEdge aTozTopoEdge = this.buildEdge(fromNode, fromIfc, toNode, toIfc);
            TopoEdge zToaTopoEdge = this.buildEdge(toNode, toIfc, fromNode, fromIfc);
            if (fromNode.getNodeRoleOrder() <= toNode.getNodeRoleOrder()) {
                this.addRoutableEdge(aTozTopoEdge);
            } else if (toNode.getNodeRoleOrder() <= fromNode.getNodeRoleOrder()) {
                this.addRoutableEdge(zToaTopoEdge);
            } else {
                LOGGER.error("try to connect invalid edge, the edge will be ignored. From node: {}, role: {}, to node: {}, role: {}", new Object[]{fromNode.getNodeName(), fromNode.getNodeRoleName(), toNode.getNodeName(), toNode.getNodeRoleName()});
            }
        }

    }

    boolean notContainsByNodeId(String nodeId) {
        return !this.containsByNodeId(nodeId);
    }

    /**
     * An unknown id is logged as a warning and the map then returns null, so callers must handle a
     * null node.
     */
    TopoNodeInfo getNodeById(String nodeId) {
        if (!this.idToNode.containsKey(nodeId)) {
            LOGGER.warn("unknown node id, id: {}", new Object[]{nodeId});
        }

        return this.idToNode.get(nodeId);
    }

    /**
     * The edge is attached only to its from node, so only that node can route along it.
     */
    private void addRoutableEdge(TopoEdge topoEdge) {
        TopoNodeInfo fromNode = topoEdge.getFromNode();
        fromNode.addRoutableEdge(topoEdge);
    }

    private TopoEdge buildEdge(TopoNodeInfo fromNode, TopoNodeIfcInfo fromIfc, TopoNodeInfo toNode, TopoNodeIfcInfo toIfc) {
        TopoEdge topoEdge = new TopoEdge();
        topoEdge.setFromNode(fromNode);
        topoEdge.setFromIfc(fromIfc);
        topoEdge.setToNode(toNode);
        topoEdge.setToIfc(toIfc);
        return topoEdge;
    }

    private boolean containsByNodeId(String nodeId) {
        return this.idToNode.containsKey(nodeId);
    }
}
