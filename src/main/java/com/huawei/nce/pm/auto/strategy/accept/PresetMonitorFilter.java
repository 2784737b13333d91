/*
 * Filter part of a preset strategy: a name, a filter mode and the list of PresetFilterRule entries
 * it applies.
 */
package com.huawei.nce.pm.auto.strategy.accept;

import java.util.List;

public class PresetMonitorFilter {
    /**
     * Default text says any field of the resource inventory attributes may be used.
     */
    private String comment = "可以定义资源存量属性中的任意字段";
    private String name;
    /**
     * Default text lists the two modes: "all" for every resource, "condition" for filtering by
     * condition.
     */
    private String filterModeComment = "filterMode: all 所有；condition 条件过滤";
    /**
     * Defaults to "condition" unless setFilterMode replaces it.
     */
    private String filterMode = "condition";
    /**
     * Stays null until setFilterRules assigns a list.
     */
    private List<PresetFilterRule> filterRules;

    public String getComment() {
        return comment;
    }

    public String getName() {
        return name;
    }

    public String getFilterModeComment() {
        return filterModeComment;
    }

    public String getFilterMode() {
        return filterMode;
    }

    public List<PresetFilterRule> getFilterRules() {
        return filterRules;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFilterModeComment(String filterModeComment) {
        this.filterModeComment = filterModeComment;
    }

    public void setFilterMode(String filterMode) {
        this.filterMode = filterMode;
    }

    public void setFilterRules(List<PresetFilterRule> filterRules) {
        this.filterRules = filterRules;
    }
}
