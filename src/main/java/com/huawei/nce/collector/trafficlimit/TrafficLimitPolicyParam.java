/*
 * A parameter bean describing a traffic limit policy: a type, target task IDs, group, metric group
 * IDs and discard time and count. Fields are only stored and returned.
 */
package com.huawei.nce.collector.trafficlimit;

import java.util.List;

public class TrafficLimitPolicyParam {
    /**
     * A free-form String; nothing here maps it to TrafficLimitType.
     */
    private String type;
    private List<String> taskIds;
    private String groupId;

    private List<String> metricGroupIds;
    /**
     * Boxed Integer, so a value that was never set reads back as null, not 0.
     */
    private Integer discardPacketTime;
    private Integer discardPacketCount;
    public String getType() {
        return type;
    }

    public List<String> getTaskIds() {
        return taskIds;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<String> getMetricGroupIds() {
        return metricGroupIds;
    }

    public Integer getDiscardPacketTime() {
        return discardPacketTime;
    }

    public Integer getDiscardPacketCount() {
        return discardPacketCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTaskIds(List<String> taskIds) {
        this.taskIds = taskIds;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMetricGroupIds(List<String> metricGroupIds) {
        this.metricGroupIds = metricGroupIds;
    }

    public void setDiscardPacketTime(Integer discardPacketTime) {
        this.discardPacketTime = discardPacketTime;
    }

    public void setDiscardPacketCount(Integer discardPacketCount) {
        this.discardPacketCount = discardPacketCount;
    }
}
