/*
 * Describes one property of a collector model. Lombok generates the accessors, equals and
 * hashCode, and there are two constructors: an empty one and one that sets every field.
 */
package com.huawei.nce.anly.inv.cbb.model;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 采集模型的属性：属性名、类型、支持的版本、描述和分组
 */
@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
public class Property {
    /**
     * 属性名
     */
    private String name;

    /**
     * 属性类型
     */
    private String type;

    /**
     * 支持该属性的版本
     */
    private List<String> versions = new ArrayList<>();

    /**
     * 描述
     */
    private String description;

    /**
     * 分组
     */
    private String group;

    /**
     * The versions list is stored as given, replacing the default empty list, so a null argument
     * leaves versions null.
     */
    public Property(String name, String type, List<String> versions, String description, String group) {
        this.name = name;
        this.type = type;
        this.versions = versions;
        this.description = description;
        this.group = group;
    }
}
