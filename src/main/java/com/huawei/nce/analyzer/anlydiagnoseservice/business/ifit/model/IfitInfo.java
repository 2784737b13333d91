/*
 * Pairs one PerfData sample with the id of the flow it belongs to; both are set once in the
 * constructor and only read afterwards, since there are no setters.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model;

import com.huawei.nce.anlymodellib.domainservice.query.PerfData;

/**
 * ifit info
 */
public class IfitInfo {
    /**
     * ifitData
     */
    private PerfData ifitData;

    /**
     * Flow id
     */
    private String flowId;

    public PerfData getIfitData() {
        return ifitData;
    }

    public String getFlowId() {
        return flowId;
    }

    public IfitInfo(PerfData ifitData, String flowId) {
        this.ifitData = ifitData;
        this.flowId = flowId;
    }
}
