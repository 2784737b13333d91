/*
 * Tree node for the collect item groups, holding child groups and the collect items at this level.
 * Jackson serializes the private fields by name, so the JSON keys are collectGroups and
 * collectItems whatever the accessors are called. Both lists start empty rather than null, so a
 * node read from JSON without them still gives lists that can be iterated. getCollectGroups and
 * getCollectItems return the stored lists themselves, so adding to the result changes the node.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集项分组树节点：子分组或（叶子节点的）采集项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectGroupInfo {
    private String uuid = null;
    private String name = null;
    private String description = null;
    private String parentUuid = null;
    /**
     * Child nodes of the same type, so the tree can be any depth. parentUuid on each child is
     * expected to match this node's uuid.
     */
    private List<CollectGroupInfo> collectGroups = new ArrayList<CollectGroupInfo>();
    /**
     * Collect items directly under this group. A node with no child groups is a leaf that carries
     * only items.
     */
    private List<CollectItemBriefInfo> collectItems = new ArrayList<CollectItemBriefInfo>();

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

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public List<CollectGroupInfo> getCollectGroups() {
        return collectGroups;
    }

    /**
     * Replaces the list reference outright, so passing null makes getCollectGroups return null.
     */
    public void setCollectGroups(List<CollectGroupInfo> collectGroups) {
        this.collectGroups = collectGroups;
    }

    public List<CollectItemBriefInfo> getCollectItems() {
        return collectItems;
    }

    public void setCollectItems(List<CollectItemBriefInfo> collectItems) {
        this.collectItems = collectItems;
    }
}
