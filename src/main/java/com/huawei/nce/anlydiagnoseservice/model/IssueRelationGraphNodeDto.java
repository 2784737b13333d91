/*
 * Describes one node of an issue relation graph: its id, its name, the events grouped on it, and
 * whether one of them is the root cause. hasRootEvent and rootEventCsn are set independently of
 * each other. The event list defaults to empty, and the other fields stay null when absent.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 问题关联图中的一个节点
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class IssueRelationGraphNodeDto {
    /**
     * 节点id
     */
    @Valid
    @JsonProperty("nodeId")
    private String nodeId = null;

    /**
     * 名称
     */
    @Valid
    @JsonProperty("name")
    private String name = null;

    /**
     * 是否含根因事件
     */
    @Valid
    @JsonProperty("hasRootEvent")
    private Boolean hasRootEvent = null;

    /**
     * 根因事件csn
     */
    @Valid
    @JsonProperty("rootEventCsn")
    private Long rootEventCsn = null;

    /**
     * 节点上的事件
     */
    @Valid
    @JsonProperty("reducedEventInfos")
    private List<ReducedNetworkEventDto> reducedEventInfos = new ArrayList<ReducedNetworkEventDto>();

    /**
     * Links point at this node by holding this value in their leftNodeId or rightNodeId.
     */
    @JsonProperty("nodeId")
    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * As a Boolean object, the flag has three states: true, false, or null when omitted.
     */
    @JsonProperty("hasRootEvent")
    public Boolean getHasRootEvent() {
        return hasRootEvent;
    }

    public void setHasRootEvent(Boolean hasRootEvent) {
        this.hasRootEvent = hasRootEvent;
    }

    @JsonProperty("rootEventCsn")
    public Long getRootEventCsn() {
        return rootEventCsn;
    }

    public void setRootEventCsn(Long rootEventCsn) {
        this.rootEventCsn = rootEventCsn;
    }

    /**
     * Returns the live list; its elements are ReducedNetworkEventDto values, bound from the JSON
     * array in the same order.
     */
    @JsonProperty("reducedEventInfos")
    public List<ReducedNetworkEventDto> getReducedEventInfos() {
        return reducedEventInfos;
    }

    public void setReducedEventInfos(List<ReducedNetworkEventDto> reducedEventInfos) {
        this.reducedEventInfos = reducedEventInfos;
    }
}
