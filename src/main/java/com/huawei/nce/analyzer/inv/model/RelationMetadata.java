/*
 * Describes one relation type: its name, category, source and target class names, version, topic,
 * description and extended attribute details. It is a plain bean with no constructor of its own,
 * so each field is null until set.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;

public class RelationMetadata {

    // 名称
    private String name;
    /**
     * No category values are checked; any string is stored.
     */
    private String relCategory;
    // 源Class
    private String sourceClassName;
    // 宿Class
    private String targetClassName;
    // 版本
    private String version;
    // 主题
    private String topicName;
    // 描述
    private String description;
    /**
     * Attribute details beyond the fixed fields; null until setExtAttrs is called, and the setter
     * keeps the caller's list.
     */
    private List<AttrDetail> extAttrs;

    public String getName() {
        return name;
    }

    public String getRelCategory() {
        return relCategory;
    }

    public String getSourceClassName() {
        return sourceClassName;
    }

    public String getTargetClassName() {
        return targetClassName;
    }

    public String getVersion() {
        return version;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getDescription() {
        return description;
    }

    public List<AttrDetail> getExtAttrs() {
        return extAttrs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelCategory(String relCategory) {
        this.relCategory = relCategory;
    }

    public void setSourceClassName(String sourceClassName) {
        this.sourceClassName = sourceClassName;
    }

    public void setTargetClassName(String targetClassName) {
        this.targetClassName = targetClassName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtAttrs(List<AttrDetail> extAttrs) {
        this.extAttrs = extAttrs;
    }
}
