/*
 * Holds the settings the processors read: metricIds lists the headers MetricFilterActionProcessor
 * keeps, groupMetricIds builds TopNActionProcessor's second grouping key, capacity is how many
 * events it sends per first-level key, and period is its interval in seconds. Each field starts
 * with a working default, so a model built from partial input still runs; with Jackson, the
 * class-level NON_DEFAULT setting leaves out fields still equal to these defaults when
 * serializing.
 */
package com.huawei.nce.collector.action;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * action处理器，配置参数model
 */
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class ActionParam {
    /**
     * Events kept per first-level key when TopNActionProcessor sends a period.
     */
    private static final int DEFAULT_CAPACITY = 2560;
    /**
     * Seconds per period; TopNActionProcessor divides by it, so it must not be zero.
     */
    private static final int DEFAULT_PERIOD = 300;
    /**
     * 指标列表
     */
    private List<String> metricIds = Lists.newArrayList("dev_ip", "direction", "input_snmp", "output_snmp",
            "ipv4_src_addr", "ipv4_dst_addr", "flow_bytes_rate", "index_length", "time_id", "sampling_interval",
            "inBytesInPeriod");
    /**
     * 分组指标列表
     */
    private List<String> groupMetricIds = Lists.newArrayList("ipv4_src_addr", "ipv4_dst_addr");
    /**
     * 排序指标
     */
    private String sortMetricId = "inBytesInPeriod";

    /**
     * 容量
     */
    private int capacity = DEFAULT_CAPACITY;

    private int period = DEFAULT_PERIOD;
    /**
     * 值过滤条件
     */
    private List<MetricValue> metricValues = new ArrayList<>();

    public List<String> getMetricIds() {
        return this.metricIds;
    }

    public List<String> getGroupMetricIds() {
        return this.groupMetricIds;
    }

    public String getSortMetricId() {
        return sortMetricId;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getPeriod() {
        return period;
    }

    public List<MetricValue> getMetricValues() {
        return this.metricValues;
    }

    /**
     * Setters store the given list itself; a null metricIds turns off
     * MetricFilterActionProcessor's filtering, since it skips the filter when the list is absent.
     */
    public void setMetricIds(List<String> metricIds) {
        this.metricIds = metricIds;
    }

    public void setGroupMetricIds(List<String> groupMetricIds) {
        this.groupMetricIds = groupMetricIds;
    }

    public void setSortMetricId(String sortMetricId) {
        this.sortMetricId = sortMetricId;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setMetricValues(List<MetricValue> metricValues) {
        this.metricValues = metricValues;
    }

    @Override
    public String toString() {
        return "ActionParam(metricIds=" + this.getMetricIds() + ", groupMetricIds=" + this.getGroupMetricIds()
                + ", sortMetricId=" + this.getSortMetricId() + ", capacity="
                + this.getCapacity() + ", period=" + this.getPeriod() + ", metricValues=" + this.getMetricValues() + ")";
    }
}
