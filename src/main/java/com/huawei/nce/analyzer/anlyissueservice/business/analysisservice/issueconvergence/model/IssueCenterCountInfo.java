/*
 * Holds per-center totals: a center id, the number of issues linked to it and the latest
 * child-issue time; IssueCenterIterator adds up centerIssueNum to decide where each page of center
 * ids ends.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model;

public class IssueCenterCountInfo {
    /**
     * 中心id
     */
    private String issueCenterId;
    /**
     * 中心关联的全部issue数量
     */
    private int centerIssueNum;
    /**
     * 子issue最近发现时间
     */
    private long latestTime;

    public String getIssueCenterId() {
        return issueCenterId;
    }

    /**
     * A count of zero adds the center to the current page without bringing the page closer to its
     * limit.
     */
    public int getCenterIssueNum() {
        return centerIssueNum;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public void setIssueCenterId(String issueCenterId) {
        this.issueCenterId = issueCenterId;
    }

    public void setCenterIssueNum(int centerIssueNum) {
        this.centerIssueNum = centerIssueNum;
    }

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }
}
