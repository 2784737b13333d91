/*
 * Carries the packet counts gathered for one agent, task and network element over a statistics
 * window, as a JSON-bound bean with Bean Validation limits. Jackson reads and writes the private
 * fields directly, because field visibility is ANY while plain getters and setters are hidden. The
 * getters are still exposed through their explicit @JsonProperty names, which match the field
 * names, and Jackson does not use the unannotated setters. Unknown JSON properties are skipped
 * instead of failing. Every field starts null, so an absent property stays distinguishable from
 * zero, and the size and pattern limits only take effect when a validator is run over the object.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * 采集到上报的一段时间内报文的统计情况.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)

public class NEMetricPacketStatistic {
    @JsonProperty("groupId")
    @Size(min = 0, max = 128)
    @Valid
    private String groupId = null;

    @JsonProperty("agentId")
    @Size(min = 0, max = 1024)
    @Valid
    private String agentId = null;

    @JsonProperty("agentIp")
    @Pattern(regexp="((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))")
    @Valid
    private String agentIp = null;

    @JsonProperty("taskId")
    @Size(min = 0, max = 1024)
    @Valid
    private String taskId = null;

    @JsonProperty("neUuid")
    @Size(min = 0, max = 1024)
    @Valid
    private String neUuid = null;

    /**
     * Unlike agentIp this field also has a length bound, but any value that matches the IPv4
     * pattern is at most 15 characters long, so the pattern is the limit that decides.
     */
    @JsonProperty("neIp")
    @Size(min = 0, max = 1024)
    @Pattern(regexp="((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))")
    @Valid
    private String neIp = null;

    @JsonProperty("metricGroup")
    @Size(max = 128)
    @Valid
    private String metricGroup = null;

    @JsonProperty("reportPlugin")
    @Size(max = 128)
    @Valid
    private String reportPlugin = null;

    /**
     * The start and end of the window carry no unit or ordering check here, so an end earlier than
     * the start is accepted as is.
     */
    @JsonProperty("statisticStartTime")
    @Valid
    private Long statisticStartTime = null;

    @JsonProperty("statisticEndTime")
    @Valid
    private Long statisticEndTime = null;

    /**
     * The counters are boxed Integer with no lower bound, so null means not reported and
     * validation does not reject negative values. The class does not check that the discard counts
     * and the output count add up to the received count.
     */
    @JsonProperty("outputLimitDiscardPacketCount")
    @Valid
    private Integer outputLimitDiscardPacketCount = null;

    @JsonProperty("outputPacketCount")
    @Valid
    private Integer outputPacketCount = null;

    @JsonProperty("receivedPacketCount")
    @Valid
    private Integer receivedPacketCount = null;

    @JsonProperty("trafficLimitDiscardPacketCount")
    @Valid
    private Integer trafficLimitDiscardPacketCount = null;

    @JsonProperty("unknownNeWhitelistDiscardPacketCount")
    @Valid
    private Integer unknownNeWhitelistDiscardPacketCount = null;

    @JsonProperty("unknownMetricWhitelistDiscardPacketCount")
    @Valid
    private Integer unknownMetricWhitelistDiscardPacketCount = null;

    /**
     * Only this explicit annotation makes the getter visible to Jackson, and it names the same
     * property as the field, so both map to one groupId key.
     */
    @JsonProperty("groupId")
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @JsonProperty("agentId")
    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    @JsonProperty("agentIp")
    public String getAgentIp() {
        return agentIp;
    }

    public void setAgentIp(String agentIp) {
        this.agentIp = agentIp;
    }

    @JsonProperty("taskId")
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @JsonProperty("neUuid")
    public String getNeUuid() {
        return neUuid;
    }

    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }

    @JsonProperty("neIp")
    public String getNeIp() {
        return neIp;
    }

    public void setNeIp(String neIp) {
        this.neIp = neIp;
    }

    @JsonProperty("metricGroup")
    public String getMetricGroup() {
        return metricGroup;
    }

    public void setMetricGroup(String metricGroup) {
        this.metricGroup = metricGroup;
    }

    @JsonProperty("reportPlugin")
    public String getReportPlugin() {
        return reportPlugin;
    }

    public void setReportPlugin(String reportPlugin) {
        this.reportPlugin = reportPlugin;
    }

    @JsonProperty("statisticStartTime")
    public Long getStatisticStartTime() {
        return statisticStartTime;
    }

    public void setStatisticStartTime(Long statisticStartTime) {
        this.statisticStartTime = statisticStartTime;
    }

    @JsonProperty("statisticEndTime")
    public Long getStatisticEndTime() {
        return statisticEndTime;
    }

    public void setStatisticEndTime(Long statisticEndTime) {
        this.statisticEndTime = statisticEndTime;
    }

    @JsonProperty("outputLimitDiscardPacketCount")
    public Integer getOutputLimitDiscardPacketCount() {
        return outputLimitDiscardPacketCount;
    }

    public void setOutputLimitDiscardPacketCount(Integer outputLimitDiscardPacketCount) {
        this.outputLimitDiscardPacketCount = outputLimitDiscardPacketCount;
    }

    @JsonProperty("outputPacketCount")
    public Integer getOutputPacketCount() {
        return outputPacketCount;
    }

    public void setOutputPacketCount(Integer outputPacketCount) {
        this.outputPacketCount = outputPacketCount;
    }

    @JsonProperty("receivedPacketCount")
    public Integer getReceivedPacketCount() {
        return receivedPacketCount;
    }

    public void setReceivedPacketCount(Integer receivedPacketCount) {
        this.receivedPacketCount = receivedPacketCount;
    }

    @JsonProperty("trafficLimitDiscardPacketCount")
    public Integer getTrafficLimitDiscardPacketCount() {
        return trafficLimitDiscardPacketCount;
    }

    public void setTrafficLimitDiscardPacketCount(Integer trafficLimitDiscardPacketCount) {
        this.trafficLimitDiscardPacketCount = trafficLimitDiscardPacketCount;
    }

    @JsonProperty("unknownNeWhitelistDiscardPacketCount")
    public Integer getUnknownNeWhitelistDiscardPacketCount() {
        return unknownNeWhitelistDiscardPacketCount;
    }

    public void setUnknownNeWhitelistDiscardPacketCount(Integer unknownNeWhitelistDiscardPacketCount) {
        this.unknownNeWhitelistDiscardPacketCount = unknownNeWhitelistDiscardPacketCount;
    }

    @JsonProperty("unknownMetricWhitelistDiscardPacketCount")
    public Integer getUnknownMetricWhitelistDiscardPacketCount() {
        return unknownMetricWhitelistDiscardPacketCount;
    }

    public void setUnknownMetricWhitelistDiscardPacketCount(Integer unknownMetricWhitelistDiscardPacketCount) {
        this.unknownMetricWhitelistDiscardPacketCount = unknownMetricWhitelistDiscardPacketCount;
    }
}
