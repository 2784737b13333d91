/*
 * Associates a flow id with a set of node lists. The hand-written accessors replace those @Data
 * would generate, while @Data still supplies equals, hashCode and toString over both fields.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model;

import com.huawei.nce.analyzer.anlyissueservice.model.NodeInfo;

import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 分段路径
 *
 */
@Data
public class IssueFlowNode {
    private String flowId;
    private Set<List<NodeInfo>> nodeListSet;

    public String getFlowId() {
        return flowId;
    }

    public Set<List<NodeInfo>> getNodeListSet() {
        return nodeListSet;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setNodeListSet(Set<List<NodeInfo>> nodeListSet) {
        this.nodeListSet = nodeListSet;
    }
}
