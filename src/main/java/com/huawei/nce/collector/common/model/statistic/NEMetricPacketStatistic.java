/*
 * Holds a set of packet counters for one group, agent, task, network element, metric group and
 * report plugin, bounded by a start and an end time. It is a plain bean: six counters record
 * packets received and output and packets discarded by output limiting, traffic limiting and the
 * two unknown-whitelist checks. Nothing here computes, sums or cross-checks the counters; callers
 * fill them through the setters and read them back exactly as set.
 */
package com.huawei.nce.collector.common.model.statistic;

/**
 * 采集器统计实体类
 */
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
     * The times are boxed Long values, so an unset bound reads as null, not 0, and unboxing it
     * into a long without a check throws NullPointerException.
     */
    private Long statisticStartTime;

    private Long statisticEndTime;

    /**
     * Every counter is a boxed Integer that starts null, so a missing count stays distinct from a
     * count of zero, and adding two counters with plain arithmetic throws if either is unset.
     */
    private Integer outputLimitDiscardPacketCount;

    /**
     * The six counters match the six PacketType constants by name, for example OUTPUT with
     * outputPacketCount and RECEIVED with receivedPacketCount.
     */
    private Integer outputPacketCount;

    private Integer receivedPacketCount;

    private Integer trafficLimitDiscardPacketCount;

    /**
     * The two whitelist discard counts are kept apart, this one matching
     * UNKNOWN_NE_WHITELIST_DISCARD and the next matching UNKNOWN_METRIC_WHITELIST_DISCARD.
     */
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

    public Long getStatisticStartTime() {
        return statisticStartTime;
    }

    public Long getStatisticEndTime() {
        return statisticEndTime;
    }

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
