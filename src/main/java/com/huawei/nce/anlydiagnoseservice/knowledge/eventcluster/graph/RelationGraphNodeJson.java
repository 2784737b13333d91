/*
 * Binds a graph node identified only by its name to the JSON key name, tolerating unknown keys.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.graph;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 关联关系图中的一个节点：事件标识
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RelationGraphNodeJson {
    @JsonProperty("name")
    private String name;

    /**
     * Kept for Jackson, which instantiates through it and then calls setName.
     */
    public RelationGraphNodeJson() {
    }

    public RelationGraphNodeJson(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }
}
