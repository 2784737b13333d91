/*
 * Describes one monitored object: its property values plus the metrics and commands tied to it.
 * All three containers start empty and are returned and replaced by reference, so callers can fill
 * them through the getters.
 */
package com.huawei.nce.analyzer.inventory.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监控对象信息
 *
 */
public class MonitorInventory {
    /**
     * HashMap keyed by property name, so toString lists entries in no fixed order.
     */
    private Map<String, Object> propertyKeyValues = new HashMap<>();

    private List<MetricInfo> metricInfos = new ArrayList<>();

    private List<CommandInfo> commandInfos = new ArrayList<>();

    /**
     * MetricInfo defines no toString, so metric entries print as class name and hash code.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MonitorInventory{");
        sb.append("propertyKeyValues=").append(propertyKeyValues);
        sb.append(", metricInfos=").append(metricInfos);
        sb.append(", commandInfos=").append(commandInfos);
        sb.append('}');
        return sb.toString();
    }

    public Map<String, Object> getPropertyKeyValues() {
        return propertyKeyValues;
    }

    public List<MetricInfo> getMetricInfos() {
        return metricInfos;
    }

    public List<CommandInfo> getCommandInfos() {
        return commandInfos;
    }

    public void setPropertyKeyValues(final Map<String, Object> propertyKeyValues) {
        this.propertyKeyValues = propertyKeyValues;
    }

    public void setMetricInfos(final List<MetricInfo> metricInfos) {
        this.metricInfos = metricInfos;
    }

    public void setCommandInfos(final List<CommandInfo> commandInfos) {
        this.commandInfos = commandInfos;
    }
}
