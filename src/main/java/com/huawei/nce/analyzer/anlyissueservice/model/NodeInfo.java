/*
 * Holds one network node's id, IP, name and type plus the ids of the interfaces it is entered and
 * left through, as a serializable bean that Jackson fills while skipping unknown JSON keys.
 * Equality and hashing cover only id, name, IP and type, so two instances that differ only in
 * inIfcId or outIfcId are equal and collapse to one entry in a hash-based Set or map.
 */
package com.huawei.nce.analyzer.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeInfo implements Serializable {
    private static final long serialVersionUID = -2769740834705371836L;

    private String nodeId;
    private String nodeIp;
    private String nodeName;
    private String nodeType;
    /**
     * The two interface ids are printed by toString but take no part in equals or hashCode.
     */
    private String inIfcId;
    private String outIfcId;

    @Override
    public boolean equals(Object currentObj) {
        if (currentObj == this) {
            return true;
        }
        if (currentObj == null)
            return false;

        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // NodeInfo, which keeps equals symmetric.
        if (getClass() != currentObj.getClass())
            return false;

        NodeInfo that = (NodeInfo) currentObj;
        return Objects.equals(nodeId, that.nodeId)
               && Objects.equals(nodeName, that.nodeName)
               && Objects.equals(nodeIp, that.nodeIp)
               && Objects.equals(nodeType, that.nodeType);
    }

    @Override
    public int hashCode() {
        // Must hash exactly the four fields equals compares; adding a field to one and not the
        // other breaks HashSet and HashMap lookups.
        return Objects.hash(nodeId, nodeName, nodeIp, nodeType);
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeIp() {
        return nodeIp;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String getInIfcId() {
        return inIfcId;
    }

    public String getOutIfcId() {
        return outIfcId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeIp(String nodeIp) {
        this.nodeIp = nodeIp;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public void setInIfcId(String inIfcId) {
        this.inIfcId = inIfcId;
    }

    public void setOutIfcId(String outIfcId) {
        this.outIfcId = outIfcId;
    }

    @Override
    public String toString() {
        return "NodeInfo(nodeId=" + this.getNodeId() + ", nodeIp=" + this.getNodeIp() +
                ", nodeName=" + this.getNodeName() + ", nodeType=" + this.getNodeType() +
                ", inIfcId=" + this.getInIfcId() + ", outIfcId=" + this.getOutIfcId() + ")";
    }
}
