/*
 * Root of an imported collect item document, holding the flat list of collect items and the group
 * tree; null lists are omitted when serialized.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.collect.item;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * description:采集项集合（包括组信息以及组下面的采集项信息）
 *
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class CollectItemSet {
    private List<CollectItem> collectItems;

    /**
     * Top-level groups only; deeper groups sit in each node's subNodes.
     */
    private List<CollectItemGroup> groups;

    public List<CollectItem> getCollectItems() {
        return this.collectItems;
    }

    public List<CollectItemGroup> getGroups() {
        return this.groups;
    }

    public void setCollectItems(List<CollectItem> collectItems) {
        this.collectItems = collectItems;
    }

    public void setGroups(List<CollectItemGroup> groups) {
        this.groups = groups;
    }
}
