package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

/**
 * Object Relation Config
 */
public class RelationConfig {

    /**
     * 配置项
     */
    private String configName;

    /**
     * 关系方向
     */
    private String relationKey;

    /**
     * 子对象
     */
    private String measurableType;

    /**
     * 配置值
     */
    private String configured;

    public String getConfigName() {
        return configName;
    }

    public String getRelationKey() {
        return relationKey;
    }

    public String getMeasurableType() {
        return measurableType;
    }

    public String getConfigured() {
        return configured;
    }

    /**
     * 构造器
     *
     * @param configName 配置项
     * @param relationKey 关系方向
     * @param measurableType 子对象类名
     * @param configured 配置值
     */
    public RelationConfig(String configName, String relationKey, String measurableType, String configured) {
        // Any argument may be null, as none is checked. With only getters, an instance is fixed
        // once built. equals is not overridden, so instances compare by identity.
        this.configName = configName;
        this.relationKey = relationKey;
        this.measurableType = measurableType;
        this.configured = configured;
    }
}
