/*
 * Represents one link between a base station, given by name and IP, and an issue and a flow ID.
 * Each setter returns the same instance, so an object can be filled in one chained expression.
 * Equality and hash code both use all four fields and treat two nulls as equal. Instances can
 * therefore serve as set members or map keys, provided they are not changed after insertion.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model;

/**
 * 故障基站关系实体
 *
 */
public class IssueNodebRelation {
    private String basestationName;
    private String basestationIp;
    private String issueId;
    private String flowId;

    public String getBasestationName() {
        return basestationName;
    }

    public String getBasestationIp() {
        return basestationIp;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getFlowId() {
        return flowId;
    }

    /**
     * Returns this rather than void so that calls chain, e.g. new
     * IssueNodebRelation().setIssueId(a).setFlowId(b).
     */
    public IssueNodebRelation setBasestationName(String basestationName) {
        this.basestationName = basestationName;
        return this;
    }

    public IssueNodebRelation setBasestationIp(String basestationIp) {
        this.basestationIp = basestationIp;
        return this;
    }

    public IssueNodebRelation setIssueId(String issueId) {
        this.issueId = issueId;
        return this;
    }

    public IssueNodebRelation setFlowId(String flowId) {
        this.flowId = flowId;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IssueNodebRelation)) return false;
        IssueNodebRelation other = (IssueNodebRelation)o;
        // Asks the other object whether it accepts this one. This stops a subclass that narrows
        // canEqual from being judged equal to a plain instance in only one direction.
        if (!other.canEqual(this)) return false;
        Object this$basestationName = getBasestationName(), other$basestationName = other.getBasestationName();
        // A null field matches only a null field; otherwise String.equals decides.
        if ((this$basestationName == null) ? other$basestationName != null : !this$basestationName.equals(other$basestationName)) return false;
        Object this$basestationIp = getBasestationIp(), other$basestationIp = other.getBasestationIp();
        if ((this$basestationIp == null) ? other$basestationIp != null : !this$basestationIp.equals(other$basestationIp)) return false;
        Object this$issueId = getIssueId(), other$issueId = other.getIssueId();
        if ((this$issueId == null) ? other$issueId != null : !this$issueId.equals(other$issueId)) return false;
        Object this$flowId = getFlowId(), other$flowId = other.getFlowId();
        return !((this$flowId == null) ? other$flowId != null : !this$flowId.equals(other$flowId));
    }

    /**
     * A subclass that adds fields should override this together with equals to keep equality
     * symmetric.
     */
    protected boolean canEqual(Object other) { return other instanceof IssueNodebRelation; }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $basestationName = getBasestationName();
        // Each field adds to result*59 either its own hash or 43 when null. With all four fields
        // null the result is (((1*59+43)*59+43)*59+43)*59+43 = 21100921.
        result = result * PRIME + (($basestationName == null) ? 43 : $basestationName.hashCode());
        Object $basestationIp = getBasestationIp();
        result = result * PRIME + (($basestationIp == null) ? 43 : $basestationIp.hashCode());
        Object $issueId = getIssueId();
        result = result * PRIME + (($issueId == null) ? 43 : $issueId.hashCode());
        Object $flowId = getFlowId();
        return result * PRIME + (($flowId == null) ? 43 : $flowId.hashCode());
    }

    @Override
    public String toString() {
        return "IssueNodebRelation(basestationName=" + getBasestationName() + ", basestationIp=" + getBasestationIp() + ", issueId=" + getIssueId() + ", flowId=" + getFlowId() + ")";
    }
}
