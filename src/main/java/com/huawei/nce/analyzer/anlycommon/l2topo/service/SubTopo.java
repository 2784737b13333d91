/*
 * Collects the edges of a found subgraph as SubTopoEdge values in a set. addNewEdges copies each
 * TopoEdge, and set equality decides which copies are dropped. emptyGraph returns a fresh, empty
 * instance.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.service;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description: Subgraph edges
 */
public class SubTopo {
    /**
     * Duplicates follow SubTopoEdge equality, which compares only the node-to-interface map, so A
     * to B and B to A over the same interfaces are kept once.
     */
    private final Set<SubTopoEdge> subTopoEdges = new HashSet<>(16);

    /**
     * 判断对应的拓扑是否为空
     * @return true:空 false:非空
     */
    public boolean isEmpty() {
        return subTopoEdges.size() == 0;
    }

    void addNewEdges(List<TopoEdge> edgesToNewNode) {
        for (TopoEdge newTopoEdge : edgesToNewNode) {
            SubTopoEdge subTopoEdge = new SubTopoEdge(newTopoEdge);
            subTopoEdges.add(subTopoEdge);
        }
    }

    static SubTopo emptyGraph() {
        return new SubTopo();
    }

    public Set<SubTopoEdge> getSubTopoEdges() {
        return subTopoEdges;
    }
}
