/*
 * Mutable holder for one property's before and after values in the JSON shape shown below. The
 * no-argument constructor with the setters builds it field by field, and the three-argument
 * constructor builds it in one step.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto;

/**
 * 一个配置属性的变更项，JSON形如 {"name": "ifType", "before": "Ethernet", "after": "Ethernet"}
 */
public class ConfigPropertyItem {
    private String name;

    /**
     * Typed as Object, so a before or after value can be a string, a number or a nested structure
     * without conversion; null is stored as given.
     */
    private Object before;

    private Object after;

    public ConfigPropertyItem() {
    }

    public ConfigPropertyItem(String name, Object before, Object after) {
        this.name = name;
        this.before = before;
        this.after = after;
    }

    public String getName() {
        return name;
    }

    public Object getBefore() {
        return before;
    }

    public Object getAfter() {
        return after;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBefore(Object before) {
        this.before = before;
    }

    public void setAfter(Object after) {
        this.after = after;
    }
}
