package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

/**
 * 配置过滤器属性过滤对象
 *
 */
public class ConfigProFilter {
    /**
     * 属性名称
     */
    private String name;

    /**
     * Get属性名称
     *
     * @return 返回属性名称
     */
    public String getName() {
        return name;
    }

    /**
     * Get配置值
     *
     * @return 返回配置值
     */
    public String getValue() {
        return value;
    }

    /**
     * Get属性间关系
     *
     * @return 返回属性间关系
     */
    public String getKvRelation() {
        return kvRelation;
    }

    /**
     * 配置值
     */
    private String value;

    /**
     * 属性间关系
     */
    private String kvRelation;

    /**
     * 构造方法
     *
     * @param name 属性名称
     * @param value 配置值
     * @param kvRelation 属性间关系
     */
    public ConfigProFilter(String name, String value, String kvRelation) {
        // Values are stored without checks. There are no setters, so an instance is fixed once
        // built. kvRelation is free text, and its allowed values are not enforced here.
        this.name = name;
        this.value = value;
        this.kvRelation = kvRelation;
    }

}
