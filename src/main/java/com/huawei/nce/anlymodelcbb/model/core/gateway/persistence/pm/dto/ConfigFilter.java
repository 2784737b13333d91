package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

import java.util.List;

/**
 * 配置过滤对象
 *
 */
public class ConfigFilter {
    /**
     * 配置名称
     */
    private String configName;

    /**
     * Get配置名称
     *
     * @return 返回配置名称
     */
    public String getConfigName() {
        return configName;
    }

    /**
     * Get属性过滤对象的列表
     *
     * @return 属性过滤对象的列表
     */
    public List<ConfigProFilter> getPropertyFilters() {
        return propertyFilters;
    }

    /**
     * Get属性状态
     *
     * @return 返回属性状态
     */
    public String getConfigured() {
        // configured is free text, and this class does not restrict its values.
        return configured;
    }

    /**
     * 属性过滤对象的列表
     */
    private List<ConfigProFilter> propertyFilters;

    /**
     * 属性状态
     */
    private String configured;

    /**
     * 构造方法
     *
     * @param configName 配置名称
     * @param propertyFilters 属性过滤对象的列表
     * @param configured 属性状态
     */
    public ConfigFilter(String configName, List<ConfigProFilter> propertyFilters, String configured) {
        // Values are stored unchecked and may be null. The filter list is kept by reference, so
        // later changes to the caller's list show through getPropertyFilters.
        this.configName = configName;
        this.propertyFilters = propertyFilters;
        this.configured = configured;
    }

}
