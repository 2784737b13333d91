/*
 * Response to a flow resource query holding a status string and a FlowInvRespFlowInvs object; both
 * start null and stay null until set.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * 流量资源查询响应
 *
 */
public class FlowInvResp {

    /**
     * 状态
     */
    private String status = null;

    /**
     * 流量资源
     */
    private FlowInvRespFlowInvs flowInvs = null;

    public String getStatus() {
        return status;
    }

    public FlowInvRespFlowInvs getFlowInvs() {
        return flowInvs;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFlowInvs(FlowInvRespFlowInvs flowInvs) {
        this.flowInvs = flowInvs;
    }
}
