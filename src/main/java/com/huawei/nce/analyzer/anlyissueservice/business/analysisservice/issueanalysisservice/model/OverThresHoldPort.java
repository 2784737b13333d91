/*
 * Mutable holder for a port that crossed a threshold, identified by network element ID, interface
 * ID and hop position, all kept as strings. It has plain getters and void setters but no equals or
 * hashCode, so two instances compare by identity.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model;

/**
 * 超门限端口信息
 *
 */
public class OverThresHoldPort {
    /**
     * 网元ID
     */
    private String neId;

    /**
     * 接口ID
     */
    private String ifcId;

    /**
     * 跳位置
     */
    private String hopIndex;

    public String getNeId() {
        return neId;
    }

    public String getIfcId() {
        return ifcId;
    }

    public String getHopIndex() {
        return hopIndex;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public void setIfcId(String ifcId) {
        this.ifcId = ifcId;
    }

    public void setHopIndex(String hopIndex) {
        this.hopIndex = hopIndex;
    }

}
