/*
 * Plain holder for one hop of a tunnel path at a point in time: the hop's position, its node, its
 * inbound and outbound interface ids, a begin time and a record id.
 */
package com.huawei.cloudsop.anlymodelservice.model;

public class HistoryTunnelHop {
    private String id;
    private long beginTime;
    private String tunnelPathId;
    private int hopIndex;
    private String nodeId;
    private String inIfcId;
    private String outIfcId;

    @Override
    public String toString() {
        // Concatenates the fields with no separator and leaves out id. For example, path "p1", hop
        // 2, node "n3", in "i", out "o" and time 100 give "p12n3io100". Null fields print as
        // "null".
        return tunnelPathId + hopIndex + nodeId + inIfcId + outIfcId + beginTime;
    }

    public String getId() {
        return this.id;
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public String getTunnelPathId() {
        return this.tunnelPathId;
    }

    public int getHopIndex() {
        return this.hopIndex;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public String getInIfcId() {
        return this.inIfcId;
    }

    public String getOutIfcId() {
        return this.outIfcId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setTunnelPathId(String tunnelPathId) {
        this.tunnelPathId = tunnelPathId;
    }

    public void setHopIndex(int hopIndex) {
        this.hopIndex = hopIndex;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setInIfcId(String inIfcId) {
        this.inIfcId = inIfcId;
    }

    public void setOutIfcId(String outIfcId) {
        this.outIfcId = outIfcId;
    }
}
