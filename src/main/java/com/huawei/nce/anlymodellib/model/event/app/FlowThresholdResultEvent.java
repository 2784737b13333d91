/*
 * Extends the generic threshold result with base-station identity, flow direction and source and
 * destination region strings, all held as plain mutable fields behind simple getters and setters.
 * Nothing is validated or defaulted, so each field stays null until its setter is called.
 */
package com.huawei.nce.anlymodellib.model.event.app;

/**
 * Not abstract, so it can be created directly as well as through the empty delay and loss
 * subtypes, which inherit every field from here.
 */
public class FlowThresholdResultEvent extends ThresholdResultEvent{

    /** 基站编码 */
    private String baseStationId;

    /** 基站IP */
    private String baseStationIp;
    
    /** 基站名称 */
    private String baseStationName;

    /** 方向 */
    private String flowDirection;

    /** 源逻辑域id */
    private String srcRegionId;

    /** 目的逻辑域id */
    private String dstRegionId;

    public String getBaseStationId() {
        return baseStationId;
    }

    public String getBaseStationIp() {
        return baseStationIp;
    }

    public String getBaseStationName() {
        return baseStationName;
    }

    public String getFlowDirection() {
        return flowDirection;
    }

    public String getSrcRegionId() {
        return srcRegionId;
    }

    public String getDstRegionId() {
        return dstRegionId;
    }

    public void setBaseStationId(String baseStationId) {
        this.baseStationId = baseStationId;
    }

    public void setBaseStationIp(String baseStationIp) {
        this.baseStationIp = baseStationIp;
    }

    public void setBaseStationName(String baseStationName) {
        this.baseStationName = baseStationName;
    }

    public void setFlowDirection(String flowDirection) {
        this.flowDirection = flowDirection;
    }

    public void setSrcRegionId(String srcRegionId) {
        this.srcRegionId = srcRegionId;
    }

    public void setDstRegionId(String dstRegionId) {
        this.dstRegionId = dstRegionId;
    }
}
