/*
 * Mutable record of one child issue related to a center issue: both ids, the fault flag, the
 * latest occurrence time, the device and interface ids it touches, and whether it was related
 * through the access side. Unknown JSON fields are ignored.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashSet;
import java.util.Set;

/**
 * 关联ISSUE信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueRelationFeature {
    /**
     * 关联中心issueid
     */
    private String issueCenterId;

    /**
     * 关联子issueid
     */
    private String relationIssueId;

    /**
     * 关联issue是否是故障
     */
    private Boolean hasFault;

    /**
     * issue最近发生时间
     */
    private Long occurTime;

    /**
     * 关联issue的故障设备信息，故障issue为具体设备，关联issue为topo定位到的设备
     */
    private Set<String> deviceIds = new HashSet<>(16);

    /**
     * 关联issue的故障接口信息，故障issue为具体接口，关联issue为topo定位到的接口
     */
    private Set<String> ifcIds = new HashSet<>(16);

    /**
     * 是否为接入侧（az-mda及上层为接入侧）关联的issue
     */
    private Boolean relationByAccessLevel = Boolean.FALSE;

    public String getIssueCenterId() {
        return issueCenterId;
    }

    public String getRelationIssueId() {
        return relationIssueId;
    }

    /**
     * hasFault and occurTime are boxed with no default, so they stay null until set, unlike
     * relationByAccessLevel, which starts as FALSE; unboxing a null value throws
     * NullPointerException.
     */
    public Boolean getHasFault() {
        return hasFault;
    }

    public Long getOccurTime() {
        return occurTime;
    }

    /**
     * Returns the live set; because it is a Set, adding the same device id twice keeps one entry.
     */
    public Set<String> getDeviceIds() {
        return deviceIds;
    }

    /**
     * Starts as an empty set and, like deviceIds, can be replaced by null through its setter.
     */
    public Set<String> getIfcIds() {
        return ifcIds;
    }

    public Boolean getRelationByAccessLevel() {
        return relationByAccessLevel;
    }

    public void setIssueCenterId(String issueCenterId) {
        this.issueCenterId = issueCenterId;
    }

    public void setRelationIssueId(String relationIssueId) {
        this.relationIssueId = relationIssueId;
    }

    public void setHasFault(Boolean hasFault) {
        this.hasFault = hasFault;
    }

    public void setOccurTime(Long occurTime) {
        this.occurTime = occurTime;
    }

    public void setDeviceIds(Set<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setIfcIds(Set<String> ifcIds) {
        this.ifcIds = ifcIds;
    }

    public void setRelationByAccessLevel(Boolean relationByAccessLevel) {
        this.relationByAccessLevel = relationByAccessLevel;
    }
}
