/*
 * Pairs two SubTopoEdge values labelled source and destination; the constructor sets both, setters
 * can replace either later, and no null checks are made.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.service;

public class FlowSrcDestEdge {
    private SubTopoEdge srcSubTopoEdge;
    private SubTopoEdge destSubTopoEdge;

    public FlowSrcDestEdge(SubTopoEdge srcSubTopoEdge, SubTopoEdge destSubTopoEdge) {
        this.srcSubTopoEdge = srcSubTopoEdge;
        this.destSubTopoEdge = destSubTopoEdge;
    }

    public SubTopoEdge getSrcSubTopoEdge() {
        return this.srcSubTopoEdge;
    }

    public SubTopoEdge getDestSubTopoEdge() {
        return this.destSubTopoEdge;
    }

    public void setSrcSubTopoEdge(SubTopoEdge srcSubTopoEdge) {
        this.srcSubTopoEdge = srcSubTopoEdge;
    }

    public void setDestSubTopoEdge(SubTopoEdge destSubTopoEdge) {
        this.destSubTopoEdge = destSubTopoEdge;
    }
}
