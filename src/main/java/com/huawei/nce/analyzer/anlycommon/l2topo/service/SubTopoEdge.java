/*
 * Flat copy of a directed TopoEdge: id, name, role name and role order of each end node, plus the
 * interface id and name at each end. Lombok builds the getters and setters, and equals and
 * hashCode come only from the map returned by removeByNodes2Ifcs. The edge's direction is
 * therefore ignored for equality, which lets SubTopo keep one entry per physical link.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.service;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Description: Topo edge with direction and interface ifcId and name.
 */
@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class SubTopoEdge {
    private String fromNodeId;
    private String fromNodeName;
    private String fromNodeRoleName;
    private int fromNodeRoleOrder;
    /**
     * Not set by the TopoEdge constructor; stays null unless setFromNodeType is called. The same
     * holds for toNodeType.
     */
    private String fromNodeType;
    private String fromIfcId;
    private String fromIfcName;

    private String toNodeId;
    private String toNodeName;
    private String toNodeRoleName;
    private int toNodeRoleOrder;
    private String toNodeType;
    private String toIfcId;
    private String toIfcName;

    /**
     * Reads through the edge's nodes and interfaces, so the edge and all four of them must be
     * non-null.
     */
    public SubTopoEdge(TopoEdge topoEdge) {
        this.setFromNodeId(topoEdge.getFromNode().getNodeId());
        this.setFromNodeName(topoEdge.getFromNode().getNodeName());
        this.setFromNodeRoleName(topoEdge.getFromNode().getNodeRoleName());
        this.setFromNodeRoleOrder(topoEdge.getFromNode().getNodeRoleOrder());
        this.setFromIfcId(topoEdge.getFromIfc().getIfcId());
        this.setFromIfcName(topoEdge.getFromIfc().getIfcName());

        this.setToNodeId(topoEdge.getToNode().getNodeId());
        this.setToNodeName(topoEdge.getToNode().getNodeName());
        this.setToNodeRoleName(topoEdge.getToNode().getNodeRoleName());
        this.setToNodeRoleOrder(topoEdge.getToNode().getNodeRoleOrder());
        this.setToIfcId(topoEdge.getToIfc().getIfcId());
        this.setToIfcName(topoEdge.getToIfc().getIfcName());
    }

    /**
     * 从SubTopoEdge中删除重边的同时，track构造需要的Nodes2Ifcs [nodeId, ifcId]
     * @return Map key: nodeId value: ifcId
     */
    @EqualsAndHashCode.Include
    public Map<String, String> removeByNodes2Ifcs() {
        Map<String, String> node2Ifcs = new HashMap<>();
        node2Ifcs.put(this.getToNodeId(), this.getToIfcId());
        node2Ifcs.put(this.getFromNodeId(), this.getFromIfcId());
        return node2Ifcs;
    }

    @Override
    public String toString() {
        // Gives "fromName#fromIfc==>toName#toIfc", for example "sw1#ge0==>sw2#ge1".
        return fromNodeName + "#" + fromIfcName + "==>" + toNodeName + "#" + toIfcName;
    }
}
