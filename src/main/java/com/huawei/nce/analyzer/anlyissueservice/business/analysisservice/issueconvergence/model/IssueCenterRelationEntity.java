/*
 * One row linking a center issue, identified by issueClusterId, to one outer child issue, with the
 * child's start time and fault flag; IssueCenterIterator.next returns a list of these per page of
 * centers.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model;

public class IssueCenterRelationEntity {
    /**
     * 中心ISSUE
     */
    private String issueClusterId;

    /**
     * 中心ISSUE关联的外层子ISSUE
     */
    private String issueId;

    /**
     * 外层子ISSUE发生时间
     */
    private long startTime;

    /**
     * 外层子ISSUE是否是故障
     */
    private boolean issueHasFault;

    public String getIssueClusterId() {
        return issueClusterId;
    }

    public String getIssueId() {
        return issueId;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Primitive flag, so a row whose flag is never set reads as false.
     */
    public boolean isIssueHasFault() {
        return issueHasFault;
    }

    public void setIssueClusterId(String issueClusterId) {
        this.issueClusterId = issueClusterId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setIssueHasFault(boolean issueHasFault) {
        this.issueHasFault = issueHasFault;
    }
}
