/*
 * Holds one collector model entry: its owner, resource type, resource-or-relation flag, sync
 * address and properties. Lombok supplies the other accessors, equals and hashCode over all
 * fields.
 */
package com.huawei.nce.anly.inv.cbb.model;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 采集器模型：来源（InvModelSource 的名字）、资源类型、是资源还是关系、同步地址和属性
 */
@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
public class CollectorModel {
    /**
     * 来源
     */
    private String owner;

    /**
     * 资源类型
     */
    private String resType;

    /**
     * true：资源；false：关系
     */
    private boolean isRes;

    /**
     * 同步地址
     */
    private String syncUrl;

    /**
     * 属性
     */
    private List<Property> properties = new ArrayList<>();

    /**
     * The properties field keeps its default empty list and syncUrl stays null.
     */
    public CollectorModel(String owner, String resType, boolean isRes) {
        this.owner = owner;
        this.resType = resType;
        this.isRes = isRes;
    }

    /**
     * The given list replaces the default one as it is, so a null argument leaves properties null.
     */
    public CollectorModel(String owner, String resType, boolean isRes, List<Property> properties) {
        this(owner, resType, isRes);
        this.properties = properties;
    }

    /**
     * Lombok would name a boolean field's accessors after the field, so these add the getIsRes and
     * setIsRes names.
     */
    public boolean getIsRes() {
        return isRes;
    }

    public void setIsRes(boolean isRes) {
        this.isRes = isRes;
    }
}
