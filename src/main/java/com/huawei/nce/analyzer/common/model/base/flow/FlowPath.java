/*
 * Holds the path graph of one Flow. The constructor links itself into the flow through
 * setFlowPath, so flow must be non-null. getSubPaths returns a fresh list of the source node's
 * next sub-paths, and that list is empty when no source node has been set.
 */
package com.huawei.nce.analyzer.common.model.base.flow;

import java.util.ArrayList;
import java.util.List;

public class FlowPath {
    private FlowPathNode srcNode;
    private Flow flow;

    public FlowPath(Flow flow) {
        this.flow = flow;
        this.flow.setFlowPath(this);
    }

    public List<List<FlowPathLink>> getSubPaths() {
        List<List<FlowPathLink>> subPaths = new ArrayList<>();
        if (null != srcNode) {
            subPaths.addAll(srcNode.getNextSubPaths());
        }

        return subPaths;
    }

    public FlowPathNode getSrcNode() {
        return srcNode;
    }

    public Flow getFlow() {
        return flow;
    }

    public void setSrcNode(FlowPathNode srcNode) {
        this.srcNode = srcNode;
    }
}
