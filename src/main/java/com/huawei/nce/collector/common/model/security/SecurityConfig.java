/*
 * Groups security settings: a start flag, a plain string map of configuration values, and named
 * items kept in insertion order by a linked hash map.
 */
package com.huawei.nce.collector.common.model.security;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 *  安全部件实体类
 */
public class SecurityConfig {
    private boolean needStart;

    /**
     * Both maps start empty rather than null, but the setters replace them with whatever is
     * passed, null included.
     */
    private Map<String, String> configs = Maps.newHashMap();

    private Map<String, SecurityConfigItem> items = Maps.newLinkedHashMap();

    public boolean isNeedStart() {
        return needStart;
    }

    public Map<String, String> getConfigs() {
        return configs;
    }

    public Map<String, SecurityConfigItem> getItems() {
        return items;
    }

    public void setNeedStart(boolean needStart) {
        this.needStart = needStart;
    }

    public void setConfigs(Map<String, String> configs) {
        this.configs = configs;
    }

    public void setItems(Map<String, SecurityConfigItem> items) {
        this.items = items;
    }
}
