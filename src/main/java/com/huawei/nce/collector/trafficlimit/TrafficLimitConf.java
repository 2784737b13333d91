/*
 * A configuration bean for a traffic limit in a group, covering its type, the discard period and
 * deadline, a discard count, and the task and NE lists it applies to. Accessors only store and
 * return values, with no parsing or checks.
 */
package com.huawei.nce.collector.trafficlimit;

import java.util.List;

public class TrafficLimitConf {
    /**
     * Defaults to DISCARD_PACKET, the enum's only constant, but setTrafficLimitType can still
     * store null.
     */
    private TrafficLimitType trafficLimitType = TrafficLimitType.DISCARD_PACKET;
    private String groupId;
    private int discardPacketTime;
    private long discardPacketDeadline;
    /**
     * Held as a String, unlike the Integer count in TrafficLimitPolicyParam; nothing here parses
     * it.
     */
    private String discardPacketNum;
    /**
     * The setter stores the caller's list reference as it is, so later changes to that list show
     * through getTasks and getNeList.
     */
    private List<String> tasks;
    private List<String> neList;

    public TrafficLimitType getTrafficLimitType() {
        return trafficLimitType;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getDiscardPacketTime() {
        return discardPacketTime;
    }

    public long getDiscardPacketDeadline() {
        return discardPacketDeadline;
    }

    public String getDiscardPacketNum() {
        return discardPacketNum;
    }

    public List<String> getTasks() {
        return tasks;
    }

    public List<String> getNeList() {
        return neList;
    }

    public void setTrafficLimitType(TrafficLimitType trafficLimitType) {
        this.trafficLimitType = trafficLimitType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setDiscardPacketTime(int discardPacketTime) {
        this.discardPacketTime = discardPacketTime;
    }

    public void setDiscardPacketDeadline(long discardPacketDeadline) {
        this.discardPacketDeadline = discardPacketDeadline;
    }

    public void setDiscardPacketNum(String discardPacketNum) {
        this.discardPacketNum = discardPacketNum;
    }

    public void setTasks(List<String> tasks) {
        this.tasks = tasks;
    }

    public void setNeList(List<String> neList) {
        this.neList = neList;
    }
}
