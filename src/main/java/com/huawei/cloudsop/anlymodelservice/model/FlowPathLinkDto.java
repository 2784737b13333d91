/*
 * Plain holder of one link: four fields describe the node before it, four the node after, and two
 * interface pairs (id and name) its source and destination ends.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * A link between two nodes of a flow path.
 */
@Data
public class FlowPathLinkDto {
    private String preNodeId;

    private String preNodeIp;

    private String preNodeName;

    private String preNodeType;

    private String nextNodeId;

    private String nextNodeIp;

    private String nextNodeName;

    private String nextNodeType;

    private String srcIfcId;

    private String srcIfcName;

    private String dstIfcId;

    private String dstIfcName;
}
