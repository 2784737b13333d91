/*
 * Describes one monitored metric by solution and metric id, with lists of periods and apps; the
 * lists start empty and can only be filled through the live lists the getters return.
 */
package com.huawei.nce.analyzer.inventory.query;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.Unmodifiable;

/**
 * 监控指标信息
 *
 */
public class MetricInfo implements Unmodifiable {

    /**
     * 解决方案
     */
    private String solution;

    /**
     * 指标号
     */
    private String metricId;

    /**
     * 周期
     */
    private List<EnumPeriod> periods;

    /**
     * app
     */
    private List<String> apps;

    /**
     * Both lists are created here and never reassigned, so getPeriods and getApps never return
     * null.
     */
    public MetricInfo(String solution, String metricId) {
        this.solution = solution;
        this.metricId = metricId;
        this.periods = new ArrayList<>();
        this.apps = new ArrayList<>();
    }

    public String getSolution() {
        return solution;
    }

    public String getMetricId() {
        return metricId;
    }

    public List<EnumPeriod> getPeriods() {
        return periods;
    }

    public List<String> getApps() {
        return apps;
    }
}
