/*
 * Adds an issue id to the fields inherited from EventInfo; setIssueId returns this, so it can be
 * chained right after construction.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.ext;

import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;

public class EventInfoExt extends EventInfo {
    private String issueId;

    public String getIssueId() {
        return issueId;
    }

    public EventInfoExt setIssueId(String issueId) {
        this.issueId = issueId;
        return this;
    }

    @Override
    public String toString() {
        // Prints only issueId; none of the fields inherited from EventInfo appear in the text.
        return "EventInfoExt(issueId=" + getIssueId() + ")";
    }
}
