/*
 * One hop of a flow path, from a previous node to a next node, with interface ids and node types
 * for each end. It is held in lists by FlowPathInFlowPathLinkDto.
 */
package com.huawei.nce.anlymodellib.model.factory.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathLinkDto {
    /**
     * Node ids at the two ends of the hop, in path direction.
     */
    private String preNodeId;
    private String nextNodeId;
    /**
     * Source and destination interface ids, which pair with the two node ids above.
     */
    private String srcIfcId;
    private String dstIfcId;
    /**
     * Type of each end node as a plain string; any of these fields may be null, since none is
     * checked.
     */
    private String srcNodeType;
    private String dstNodeType;

    public String getPreNodeId() {
        return preNodeId;
    }

    public String getNextNodeId() {
        return nextNodeId;
    }

    public String getSrcIfcId() {
        return srcIfcId;
    }

    public String getDstIfcId() {
        return dstIfcId;
    }

    public String getSrcNodeType() {
        return srcNodeType;
    }

    public String getDstNodeType() {
        return dstNodeType;
    }

    public void setPreNodeId(String preNodeId) {
        this.preNodeId = preNodeId;
    }

    public void setNextNodeId(String nextNodeId) {
        this.nextNodeId = nextNodeId;
    }

    public void setSrcIfcId(String srcIfcId) {
        this.srcIfcId = srcIfcId;
    }

    public void setDstIfcId(String dstIfcId) {
        this.dstIfcId = dstIfcId;
    }

    public void setSrcNodeType(String srcNodeType) {
        this.srcNodeType = srcNodeType;
    }

    public void setDstNodeType(String dstNodeType) {
        this.dstNodeType = dstNodeType;
    }
}
