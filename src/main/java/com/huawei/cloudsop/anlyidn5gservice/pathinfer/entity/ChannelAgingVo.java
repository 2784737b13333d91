/*
 * Holds a flow id and a timestamp; setters return this so calls chain, as in new
 * ChannelAgingVo().setFlowId(id).setTimestamp(t).
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

public class ChannelAgingVo {
    private String flowId;
    /**
     * Primitive long, so an unset timestamp reads as 0.
     */
    private long timestamp;

    public String getFlowId() {
        return flowId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ChannelAgingVo setFlowId(String flowId) {
        this.flowId = flowId;
        return this;
    }

    public ChannelAgingVo setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
