/*
 * Describes one collect template: its identity, descriptive text, scene, type, group, creation
 * time and whether a task uses it. Every field is bound by Jackson through field access, so
 * renaming a field renames its JSON key; the getters and setters are used only by Java callers.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 采集模板信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectTemplateInfo {
    /**
     * Text identifier; nothing here checks its format or uniqueness.
     */
    private String uuid = null;
    private String name = null;
    private String description = null;
    private String scene = null;
    private String type = null;
    private String groupName = null;
    /**
     * Boxed Long, so a missing value reads as null rather than 0.
     */
    private Long createTime = null;
    /**
     * Three states: null means the JSON carried no value, which is distinct from false. Code such
     * as if (getHasTaskUsing()) throws NullPointerException when the value is null.
     */
    private Boolean hasTaskUsing = null;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Boolean getHasTaskUsing() {
        return hasTaskUsing;
    }

    public void setHasTaskUsing(Boolean hasTaskUsing) {
        this.hasTaskUsing = hasTaskUsing;
    }
}
