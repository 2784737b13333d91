/*
 * Holds one item type with its list of collect item entries. Jackson binds the fields directly by
 * name and ignores the getters, setters and any unknown JSON keys, so renaming a field renames its
 * JSON key.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 按采集项类型分组的模板采集项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectItemTree {
    private String itemType = null;
    /**
     * Starts as an empty list, so JSON without this key still yields a non-null list; the setter
     * can still replace it with null.
     */
    private List<CollectItemInfo> collectItemInfoList = new ArrayList<CollectItemInfo>();

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public List<CollectItemInfo> getCollectItemInfoList() {
        return collectItemInfoList;
    }

    public void setCollectItemInfoList(List<CollectItemInfo> collectItemInfoList) {
        this.collectItemInfoList = collectItemInfoList;
    }
}
