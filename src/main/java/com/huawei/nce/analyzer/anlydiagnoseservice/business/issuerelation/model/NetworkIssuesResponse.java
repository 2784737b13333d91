/*
 * Wraps one page of network issues together with a total count, as a bean whose two fields stay
 * null until set. totalNum is set separately, and nothing here ties it to the size of the list.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model;

import java.util.List;

public class NetworkIssuesResponse {
    private List<NetworkIssueDto> networkIssues;
    private Long totalNum;

    public List<NetworkIssueDto> getNetworkIssues() {
        return networkIssues;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setNetworkIssues(List<NetworkIssueDto> networkIssues) {
        this.networkIssues = networkIssues;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public String toString() {
        return "NetworkIssuesResponse(networkIssues=" + this.getNetworkIssues() + ", totalNum=" + this.getTotalNum() + ")";
    }
}
