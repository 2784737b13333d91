/*
 * Node of a template's collect item group tree. subNodes holds child groups of the same type and
 * collectItemTrees holds the item subtrees under this group. Jackson maps the private fields by
 * name and ignores unknown properties. Both lists start empty, and their getters return the stored
 * lists, so changes to the returned lists change the node.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板采集项分组树节点
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectItemGroupInfo {
    private String uuid = null;
    private String name = null;
    private String description = null;
    private String parentUuid = null;
    /**
     * Child group nodes, which make the tree recursive. Each child's parentUuid is expected to
     * hold this node's uuid.
     */
    private List<CollectItemGroupInfo> subNodes = new ArrayList<CollectItemGroupInfo>();
    /**
     * Item subtrees attached at this level of the group tree.
     */
    private List<CollectItemTree> collectItemTrees = new ArrayList<CollectItemTree>();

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

    public List<CollectItemGroupInfo> getSubNodes() {
        return subNodes;
    }

    /**
     * Replaces the list reference outright, so passing null makes getSubNodes return null.
     */
    public void setSubNodes(List<CollectItemGroupInfo> subNodes) {
        this.subNodes = subNodes;
    }

    public List<CollectItemTree> getCollectItemTrees() {
        return collectItemTrees;
    }

    public void setCollectItemTrees(List<CollectItemTree> collectItemTrees) {
        this.collectItemTrees = collectItemTrees;
    }
}
