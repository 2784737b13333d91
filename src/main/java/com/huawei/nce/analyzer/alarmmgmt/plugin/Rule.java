/*
 * Describes one alarm evaluation rule that is serialized as JSON: an id, filters that apply to the
 * whole rule, and the groups carrying its thresholds. Both lists start empty and mutable, and the
 * setters replace them outright.
 */
package com.huawei.nce.analyzer.alarmmgmt.plugin;

import java.util.ArrayList;
import java.util.List;

public class Rule {
    private String ruleId;
    // objects 中的过滤条件为 global 的值
    private List<Filter> objects = new ArrayList<>();
    private List<Group> groups = new ArrayList<>();

    public String getRuleId() {
        return ruleId;
    }

    public List<Filter> getObjects() {
        return objects;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setObjects(List<Filter> objects) {
        this.objects = objects;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }
}
