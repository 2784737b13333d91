/*
 * Holds a flow record whose time, metrics, status, topology and performance data are all plain
 * strings. It has no retry-rate or NodeB IP field and applies no pattern check on the id, so every
 * getter returns exactly what its setter stored, null included. Any formatting of numbers or
 * serializing of topology into these strings is left to callers.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.util;

public class TopFlow {
    private String id;

    private String eventTime;

    private String flowtype;

    private String e2eDelay;

    private String e2eLossRate;

    private String e2epktLoss;

    private String status;

    /**
     * Already text, unlike the Object-typed topology in IssueTopNflowResp, so callers must supply
     * it in serialized form.
     */
    private String flowTopo;

    private String topoPerfData;

    public void setFlowtype(String flowtype) {
        this.flowtype = flowtype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setE2eDelay(String e2eDelay) {
        this.e2eDelay = e2eDelay;
    }

    public void setE2eLossRate(String e2eLossRate) {
        this.e2eLossRate = e2eLossRate;
    }

    public void setE2epktLoss(String e2epktLoss) {
        this.e2epktLoss = e2epktLoss;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setFlowTopo(String flowTopo) {
        this.flowTopo = flowTopo;
    }

    public void setTopoPerfData(String topoPerfData) {
        this.topoPerfData = topoPerfData;
    }

    public String getFlowtype() {
        return flowtype;
    }

    /**
     * Returns the id unfiltered; a value that IssueTopNflowResp.getId would blank out comes back
     * here unchanged.
     */
    public String getId() {
        return id;
    }

    public String getE2eDelay() {
        return e2eDelay;
    }

    public String getE2eLossRate() {
        return e2eLossRate;
    }

    public String getE2epktLoss() {
        return e2epktLoss;
    }

    public String getStatus() {
        return status;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getFlowTopo() {
        return flowTopo;
    }

    public String getTopoPerfData() {
        return topoPerfData;
    }
}
