/*
 * One preset monitoring strategy: a name, a sampling period, an active flag, a filter and its
 * indicator groups, kept as plain get/set fields.
 */
package com.huawei.nce.pm.auto.strategy.accept;

import java.util.List;

public class PresetMonitorStrategy {
    /**
     * Default text says the name should be an internationalization id for the strategy name.
     */
    private String nameComment = "填策略名称国化ID";
    private String name = "strategy.name";
    /**
     * Default text gives the period unit as seconds.
     */
    private String periodComment = "周期单位：秒";
    /**
     * Defaults to 0 when never set.
     */
    private int period;
    /**
     * Defaults to 1, the same value TemplateActiveService uses for ON.
     */
    private int active = 1;
    /**
     * monitorFilter and indicatorGroups stay null until their setters assign them.
     */
    private PresetMonitorFilter monitorFilter;
    private List<PresetIndicatorGroup> indicatorGroups;


    public String getNameComment() {
        return nameComment;
    }

    public String getName() {
        return name;
    }

    public String getPeriodComment() {
        return periodComment;
    }

    public int getPeriod() {
        return period;
    }

    public int getActive() {
        return active;
    }

    public PresetMonitorFilter getMonitorFilter() {
        return monitorFilter;
    }

    public List<PresetIndicatorGroup> getIndicatorGroups() {
        return indicatorGroups;
    }

    public void setNameComment(String nameComment) {
        this.nameComment = nameComment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriodComment(String periodComment) {
        this.periodComment = periodComment;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setMonitorFilter(PresetMonitorFilter monitorFilter) {
        this.monitorFilter = monitorFilter;
    }

    public void setIndicatorGroups(List<PresetIndicatorGroup> indicatorGroups) {
        this.indicatorGroups = indicatorGroups;
    }
}
