/*
 * Extends IssuePojo with the relation record's own id, a service issue id, a similarity value and
 * a creation time. All four are boxed types, so each stays null until it is set. Every setter
 * returns this, so a record can be filled in one chained expression.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.ext;

import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;

public class IssueRelationInfoExt extends IssuePojo {
    private String id;
    private String serviceIssueId;
    private Integer similarity;
    private Long createTime;

    public String getId() {
        return id;
    }

    public String getServiceIssueId() {
        return serviceIssueId;
    }

    public Integer getSimilarity() {
        return similarity;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public IssueRelationInfoExt setId(String id) {
        this.id = id;
        return this;
    }

    public IssueRelationInfoExt setServiceIssueId(String serviceIssueId) {
        this.serviceIssueId = serviceIssueId;
        return this;
    }

    public IssueRelationInfoExt setSimilarity(Integer similarity) {
        this.similarity = similarity;
        return this;
    }

    public IssueRelationInfoExt setCreateTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    @Override
    public String toString() {
        // Shows only the four fields declared here; fields inherited from IssuePojo are left out
        // of the text.
        return "IssueRelationInfoExt(id=" + getId() + ", serviceIssueId=" + getServiceIssueId() + ", similarity=" + getSimilarity() + ", createTime=" + getCreateTime() + ")";
    }
}
