/*
 * Directed edge between two graph nodes, naming the interface used at each end. The setters are
 * package-private, so only this package fills it in. Lombok's equals and hashCode use all four
 * fields and so rely on the equality of the node and interface types.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.service;

import lombok.EqualsAndHashCode;

/**
 * Description: Topo edge with direction and interface ifcId and name.
 */
@EqualsAndHashCode
public class TopoEdge {
    private TopoNodeInfo fromNode;
    private TopoNodeIfcInfo fromIfc;

    private TopoNodeInfo toNode;
    private TopoNodeIfcInfo toIfc;

    public TopoNodeInfo getFromNode() {
        return fromNode;
    }

    public TopoNodeIfcInfo getFromIfc() {
        return fromIfc;
    }

    public TopoNodeInfo getToNode() {
        return toNode;
    }

    public TopoNodeIfcInfo getToIfc() {
        return toIfc;
    }

    void setFromNode(TopoNodeInfo fromNode) {
        this.fromNode = fromNode;
    }

    void setFromIfc(TopoNodeIfcInfo fromIfc) {
        this.fromIfc = fromIfc;
    }

    void setToNode(TopoNodeInfo toNode) {
        this.toNode = toNode;
    }

    void setToIfc(TopoNodeIfcInfo toIfc) {
        this.toIfc = toIfc;
    }
}
