/*
 * Mutable holder for the impact of one center issue: its fault devices and interfaces, the outer
 * child issues related to it, a fault flag and the time it occurred. Unknown JSON fields are
 * ignored on deserialization. The collections start as empty containers, so a new object never
 * returns null from their getters until a setter replaces them.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 中心ISSUE影响特征
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueCenterFeature {
    private String issueCenterId;

    /**
     * 故障设备列表，当中心ISSUE自身属于故障ISSUE时该列表会包含 issue所属设备
     */
    private Set<IssueFaultDevice> issueFaultDevices = new HashSet<>(16);

    /**
     * 故障接口列表，当中心ISSUE自身属于故障ISSUE时该列表会包含 issue所属的接口
     */
    private Set<IssueFaultIfc> issueFaultIfcs = new HashSet<>(16);

    /**
     * 中心ISSUE关联外层子ISSUE列表
     */
    private List<IssueRelationFeature> issueCenterRelations = new LinkedList<>();

    /**
     * 是否是故障ISSUE
     */
    private Boolean hasFault = Boolean.FALSE;

    /**
     * issue发生时间
     */
    private long occurTime;

    public String getIssueCenterId() {
        return issueCenterId;
    }

    /**
     * Returns the live set, not a copy, so callers that add to it change this feature.
     */
    public Set<IssueFaultDevice> getIssueFaultDevices() {
        return issueFaultDevices;
    }

    /**
     * IssueFaultIfc compares by deviceId and ifcId, so adding an interface whose two ids match an
     * existing entry leaves the set unchanged.
     */
    public Set<IssueFaultIfc> getIssueFaultIfcs() {
        return issueFaultIfcs;
    }

    public List<IssueRelationFeature> getIssueCenterRelations() {
        return issueCenterRelations;
    }

    /**
     * Starts as FALSE, but the boxed setter accepts null, so callers that unbox the result can hit
     * a NullPointerException after setHasFault(null).
     */
    public Boolean getHasFault() {
        return hasFault;
    }

    public long getOccurTime() {
        return occurTime;
    }

    public void setIssueCenterId(String issueCenterId) {
        this.issueCenterId = issueCenterId;
    }

    public void setIssueFaultDevices(Set<IssueFaultDevice> issueFaultDevices) {
        this.issueFaultDevices = issueFaultDevices;
    }

    public void setIssueFaultIfcs(Set<IssueFaultIfc> issueFaultIfcs) {
        this.issueFaultIfcs = issueFaultIfcs;
    }

    public void setIssueCenterRelations(List<IssueRelationFeature> issueCenterRelations) {
        this.issueCenterRelations = issueCenterRelations;
    }

    public void setHasFault(Boolean hasFault) {
        this.hasFault = hasFault;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }
}
