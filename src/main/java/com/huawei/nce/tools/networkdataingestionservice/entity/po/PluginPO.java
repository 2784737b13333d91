/*
 * Mutable record for one plugin. It holds a numeric id beside a string pluginId, names and
 * descriptions in Zh and En variants, a resource, a version, a dependency with its version, a
 * type, an update time and a free-form extended parameter string. Every field has a plain getter
 * and setter with no checks or conversion.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

/**
 * 插件信息实体类
 */
public class PluginPO {
    /**
     * id and updateTime are primitive long, so an unset instance reports 0 for them, while every
     * String field is null until set.
     */
    private long id;
    private String pluginId;
    private String pluginNameZh;
    private String pluginNameEn;
    private String pluginDescZh;
    private String pluginDescEn;
    private String resource;
    private String pluginVersion;
    /**
     * dependency and dependencyVersion are separate strings, and nothing here keeps them
     * consistent or requires both to be set.
     */
    private String dependency;
    private String dependencyVersion;
    private String pluginType;
    /**
     * updateTime is a bare long, and this class fixes neither its unit nor its epoch, so callers
     * must agree on both.
     */
    private long updateTime;
    /**
     * extendedParam is carried as opaque text, and this class does no parsing or format check on
     * it.
     */
    private String extendedParam;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getPluginNameZh() {
        return pluginNameZh;
    }

    public void setPluginNameZh(String pluginNameZh) {
        this.pluginNameZh = pluginNameZh;
    }

    public String getPluginNameEn() {
        return pluginNameEn;
    }

    public void setPluginNameEn(String pluginNameEn) {
        this.pluginNameEn = pluginNameEn;
    }

    public String getPluginDescZh() {
        return pluginDescZh;
    }

    public void setPluginDescZh(String pluginDescZh) {
        this.pluginDescZh = pluginDescZh;
    }

    public String getPluginDescEn() {
        return pluginDescEn;
    }

    public void setPluginDescEn(String pluginDescEn) {
        this.pluginDescEn = pluginDescEn;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public String getDependency() {
        return dependency;
    }

    public void setDependency(String dependency) {
        this.dependency = dependency;
    }

    public String getDependencyVersion() {
        return dependencyVersion;
    }

    public void setDependencyVersion(String dependencyVersion) {
        this.dependencyVersion = dependencyVersion;
    }

    public String getPluginType() {
        return pluginType;
    }

    public void setPluginType(String pluginType) {
        this.pluginType = pluginType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtendedParam() {
        return extendedParam;
    }

    public void setExtendedParam(String extendedParam) {
        this.extendedParam = extendedParam;
    }
}
