/*
 * Describes one edge of an issue relation graph: its id, a name, and the ids of the two nodes it
 * joins. The node ids are plain strings that hold nodeId values of IssueRelationGraphNodeDto
 * objects, and nothing here checks that those nodes exist.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 问题关联图中的一条边
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class IssueRelationGraphLinkDto {
    /**
     * 边id
     */
    @Valid
    @JsonProperty("linkId")
    private String linkId = null;

    /**
     * 名称
     */
    @Valid
    @JsonProperty("name")
    private String name = null;

    /**
     * 源节点id
     */
    @Valid
    @JsonProperty("leftNodeId")
    private String leftNodeId = null;

    /**
     * 目标节点id
     */
    @Valid
    @JsonProperty("rightNodeId")
    private String rightNodeId = null;

    @JsonProperty("linkId")
    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * leftNodeId is the source node and rightNodeId the target, so the edge runs from left to
     * right.
     */
    @JsonProperty("leftNodeId")
    public String getLeftNodeId() {
        return leftNodeId;
    }

    public void setLeftNodeId(String leftNodeId) {
        this.leftNodeId = leftNodeId;
    }

    @JsonProperty("rightNodeId")
    public String getRightNodeId() {
        return rightNodeId;
    }

    /**
     * Jackson writes the field directly, so this setter runs only from Java code.
     */
    public void setRightNodeId(String rightNodeId) {
        this.rightNodeId = rightNodeId;
    }
}
