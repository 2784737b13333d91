/*
 * A plain data holder for packet statistics about one network element (NE) within one metric
 * group, over one statistics window. It also carries the group, agent, task and report plugin the
 * counts belong to. Every field is set and read through its own accessor pair, and nothing here
 * computes, validates or links one field to another. Callers fill the fields one at a time with
 * setters, so any field they skip stays null.
 */
package com.huawei.nce.collector.statistic;

public class NEMetricPacketStatistic {
    private String groupId;
    private String agentId;
    private String agentIp;
    private String taskId;
    private String neUuid;
    private String neIp;
    private String metricGroup;
    private String reportPlugin;
    /**
     * Boxed Long, so it stays null until set; nothing checks that the start time is not after the
     * end time.
     */
    private Long statisticStartTime;
    private Long statisticEndTime;
    /**
     * The counters are boxed Integer, so a counter that was never set reads back as null rather
     * than 0, and unboxing it into an int throws NullPointerException. Nothing here checks that
     * the counters add up, for example that the received count equals the output count plus the
     * discard counts.
     */
    private Integer outputLimitDiscardPacketCount;
    private Integer outputPacketCount;
    private Integer receivedPacketCount;
    private Integer trafficLimitDiscardPacketCount;
    private Integer unknownNeWhitelistDiscardPacketCount;
    private Integer unknownMetricWhitelistDiscardPacketCount;

    public String getGroupId() {
        return groupId;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentIp() {
        return agentIp;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getNeUuid() {
        return neUuid;
    }

    public String getNeIp() {
        return neIp;
    }

    public String getMetricGroup() {
        return metricGroup;
    }

    public String getReportPlugin() {
        return reportPlugin;
    }


    /**
     * Returns whatever was last set, or null if the time was never set.
     */
    public Long getStatisticStartTime() {
        return statisticStartTime;
    }

    public Long getStatisticEndTime() {
        return statisticEndTime;
    }

    /**
     * Like every counter getter here, this returns null for a count that was never set, so a
     * caller that sums counters must handle null.
     */
    public Integer getOutputLimitDiscardPacketCount() {
        return outputLimitDiscardPacketCount;
    }

    public Integer getOutputPacketCount() {
        return outputPacketCount;
    }

    public Integer getReceivedPacketCount() {
        return receivedPacketCount;
    }

    public Integer getTrafficLimitDiscardPacketCount() {
        return trafficLimitDiscardPacketCount;
    }

    public Integer getUnknownNeWhitelistDiscardPacketCount() {
        return unknownNeWhitelistDiscardPacketCount;
    }

    public Integer getUnknownMetricWhitelistDiscardPacketCount() {
        return unknownMetricWhitelistDiscardPacketCount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentIp(String agentIp) {
        this.agentIp = agentIp;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }

    public void setNeIp(String neIp) {
        this.neIp = neIp;
    }

    public void setMetricGroup(String metricGroup) {
        this.metricGroup = metricGroup;
    }

    public void setReportPlugin(String reportPlugin) {
        this.reportPlugin = reportPlugin;
    }

    public void setStatisticStartTime(Long statisticStartTime) {
        this.statisticStartTime = statisticStartTime;
    }

    public void setStatisticEndTime(Long statisticEndTime) {
        this.statisticEndTime = statisticEndTime;
    }

    public void setOutputLimitDiscardPacketCount(Integer outputLimitDiscardPacketCount) {
        this.outputLimitDiscardPacketCount = outputLimitDiscardPacketCount;
    }

    public void setOutputPacketCount(Integer outputPacketCount) {
        this.outputPacketCount = outputPacketCount;
    }

    public void setReceivedPacketCount(Integer receivedPacketCount) {
        this.receivedPacketCount = receivedPacketCount;
    }

    public void setTrafficLimitDiscardPacketCount(Integer trafficLimitDiscardPacketCount) {
        this.trafficLimitDiscardPacketCount = trafficLimitDiscardPacketCount;
    }

    public void setUnknownNeWhitelistDiscardPacketCount(Integer unknownNeWhitelistDiscardPacketCount) {
        this.unknownNeWhitelistDiscardPacketCount = unknownNeWhitelistDiscardPacketCount;
    }

    public void setUnknownMetricWhitelistDiscardPacketCount(Integer unknownMetricWhitelistDiscardPacketCount) {
        this.unknownMetricWhitelistDiscardPacketCount = unknownMetricWhitelistDiscardPacketCount;
    }
}
