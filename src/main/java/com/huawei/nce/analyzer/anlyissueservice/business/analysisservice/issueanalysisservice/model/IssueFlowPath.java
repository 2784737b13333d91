/*
 * Groups a flow's node paths with its fault locations and sub-topology edges. Accessors are
 * written by hand, so @Data adds equals, hashCode and toString over all three collections. The
 * setters store the given collections directly, so changing one after placing the object in a
 * hash-based collection changes its hash code and breaks lookups.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model;

import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopoEdge;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.FaultLocationInfoDto;

import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 问题流路径+故障定位信息
 *
 */
@Data
public class IssueFlowPath {
    private List<IssueFlowNode> issueFlowNodeList;
    private Set<FaultLocationInfoDto> faultLocation;
    private Set<SubTopoEdge> subTopoEdges;

    public List<IssueFlowNode> getIssueFlowNodeList() {
        return issueFlowNodeList;
    }

    public Set<FaultLocationInfoDto> getFaultLocation() {
        return faultLocation;
    }

    public Set<SubTopoEdge> getSubTopoEdges() {
        return subTopoEdges;
    }

    public void setIssueFlowNodeList(List<IssueFlowNode> issueFlowNodeList) {
        this.issueFlowNodeList = issueFlowNodeList;
    }

    public void setFaultLocation(Set<FaultLocationInfoDto> faultLocation) {
        this.faultLocation = faultLocation;
    }

    public void setSubTopoEdges(Set<SubTopoEdge> subTopoEdges) {
        this.subTopoEdges = subTopoEdges;
    }
}
