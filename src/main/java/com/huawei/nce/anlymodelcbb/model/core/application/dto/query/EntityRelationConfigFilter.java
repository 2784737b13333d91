/*
 * Holds an immutable filter on a relation-based configuration: the configuration name, the unique
 * key of the configured resource, the measured resource type, and the configuration state. Every
 * field is a plain string set once by the constructor, and nothing here checks or interprets their
 * values.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto.query;

public class EntityRelationConfigFilter {
    // 配置名
    private String configName;
    // 被配置的资源唯一ID
    private String relationKey;
    // 测量资源类型
    private String measurableType;
    // 配置状态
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

    public EntityRelationConfigFilter(String configName, String relationKey, String measurableType, String configured) {
        this.configName = configName;
        this.relationKey = relationKey;
        this.measurableType = measurableType;
        this.configured = configured;
    }
}
