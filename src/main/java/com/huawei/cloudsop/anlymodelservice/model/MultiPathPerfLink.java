package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * A measured link (or node) of a hop-by-hop path with its performance.
 */
@Data
public class MultiPathPerfLink {
    private LinkTypeEnum linkType;

    private String srcNodeId;

    private String srcIfId;

    private String srcIfName;

    private String dstNodeId;

    private String dstIfId;

    private String dstIfName;

    private String maxDelay;

    private String maxPktLossNum;

    private String maxPktLossRate;

    private Boolean isVirtual = false;

    private Boolean isInterrupted = false;

    /**
     * A measured link between two nodes, or a measurement inside one node.
     */
    public enum LinkTypeEnum {
        LINK,
        NODE
    }
}
