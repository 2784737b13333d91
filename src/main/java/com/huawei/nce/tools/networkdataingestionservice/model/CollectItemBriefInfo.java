/*
 * Short description of a collect item: uuid, name and description. Jackson maps the private fields
 * directly and ignores unknown properties, so a JSON document must use "itemName", the field name,
 * for the name.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 采集项简要信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectItemBriefInfo {
    private String uuid = null;
    /**
     * Uses the JSON key itemName, whereas CollectItemBriefInfoPO calls the same kind of value
     * name, so copying between the two needs an explicit mapping.
     */
    private String itemName = null;
    private String description = null;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
