package com.huawei.nce.anlymodellib.model.base;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 流路径链路
 */
@Getter
@EqualsAndHashCode
@ToString
public class FlowPathLink {
    /**
     * 流路链路上的前一个节点
     */
    private FlowPathNode preNode;

    /**
     * 流路链路上的后一个节点
     */
    private FlowPathNode nextNode;

    /**
     * 源端口ID
     */
    private String srcIfcId;

    /**
     * 目标端口ID
     */
    private String dstIfcId;

    /**
     * Instantiates a new Flow path link.
     *
     * @param preNode   the pre node
     * @param nextNode  the next node
     * @param srcIfcId  the src ifc id
     * @param dstIfcId  the dst ifc id
     */
    public FlowPathLink(FlowPathNode preNode,
                 FlowPathNode nextNode,
                 String srcIfcId, String dstIfcId) {
        // Equality covers both end nodes, compared by node id, and both interface ids. Two links
        // between the same nodes over different ports stay distinct in a set.
        this.preNode = preNode;
        this.nextNode = nextNode;
        this.srcIfcId = srcIfcId;
        this.dstIfcId = dstIfcId;
    }
}
