/*
 * Holds the parameters of a flow-monitor task, which AutoMonitorClient sends as the body of a
 * deploy request. Every field except flows starts as null and is set through plain setters, while
 * flows starts as an empty list. The nested enums fix the JSON names used for the domain type and
 * the flow type.
 */
package com.huawei.nce.anlymodellib.automonitor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 流监控任务参数
 *
 */
public class AutoMonitorInstance {
    private String solution = null;
    private String app = null;
    private String opeType = null;
    private String measurableType = null;
    private String period = null;
    private Long flowTimestamp = null;
    private Long activateSeconds = null;
    /**
     * AutoMonitorClient sets this to the current time in milliseconds before each batch request,
     * so it reflects the last batch sent.
     */
    private Long createTime = null;
    private Long lastPeriods = null;
    private DomainTypeEnum domainType;
    /**
     * Jackson writes this as GtpFlow or SctpFlow rather than the constant names.
     */
    private FlowTypeEnum flowType;
    /**
     * Starts empty, so getFlows is non-null on a new instance, though setFlows can still store
     * null. AutoMonitorClient replaces this list with each batch sublist in turn.
     */
    private List<IfitFlowMonitorInstance> flows = new ArrayList<>();

    public String getSolution() {
        return solution;
    }

    public String getApp() {
        return app;
    }

    public String getOpeType() {
        return opeType;
    }

    public String getMeasurableType() {
        return measurableType;
    }

    public String getPeriod() {
        return period;
    }

    public Long getFlowTimestamp() {
        return flowTimestamp;
    }

    public Long getActivateSeconds() {
        return activateSeconds;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getLastPeriods() {
        return lastPeriods;
    }

    public DomainTypeEnum getDomainType() {
        return domainType;
    }

    public FlowTypeEnum getFlowType() {
        return flowType;
    }

    public List<IfitFlowMonitorInstance> getFlows() {
        return flows;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setOpeType(String opeType) {
        this.opeType = opeType;
    }

    public void setMeasurableType(String measurableType) {
        this.measurableType = measurableType;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setFlowTimestamp(Long flowTimestamp) {
        this.flowTimestamp = flowTimestamp;
    }

    public void setActivateSeconds(Long activateSeconds) {
        this.activateSeconds = activateSeconds;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setLastPeriods(Long lastPeriods) {
        this.lastPeriods = lastPeriods;
    }

    public void setDomainType(DomainTypeEnum domainType) {
        this.domainType = domainType;
    }

    public void setFlowType(FlowTypeEnum flowType) {
        this.flowType = flowType;
    }

    public void setFlows(List<IfitFlowMonitorInstance> flows) {
        this.flows = flows;
    }

    /**
     * 域类型
     */
    public enum DomainTypeEnum {
        /**
         * IP
         */
        @JsonProperty("ip")
        IP,
        /**
         * PTN
         */
        @JsonProperty("ptn")
        PTN
    }

    /**
     * 流类型
     */
    public enum FlowTypeEnum {
        /**
         * GTP流
         */
        @JsonProperty("GtpFlow")
        GTPFLOW,
        /**
         * SCTP流
         */
        @JsonProperty("SctpFlow")
        SCTPFLOW
    }

}
