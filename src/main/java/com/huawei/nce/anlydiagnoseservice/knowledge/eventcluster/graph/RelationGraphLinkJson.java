/*
 * Binds a directed edge between two named nodes to the JSON keys source and target; Jackson builds
 * it through the no-arg constructor and setters and skips unknown keys.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.graph;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 关联关系图中的一条边：从源事件指向它引发的目标事件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RelationGraphLinkJson {
    @JsonProperty("source")
    private String source;

    @JsonProperty("target")
    private String target;

    /**
     * Needed by Jackson, since declaring the two-argument constructor removes Java's implicit
     * default one.
     */
    public RelationGraphLinkJson() {
    }

    public RelationGraphLinkJson(String source, String target) {
        this.source = source;
        this.target = target;
    }

    public String getSource() {
        return source;
    }

    @JsonProperty("source")
    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    @JsonProperty("target")
    public void setTarget(String target) {
        this.target = target;
    }
}
