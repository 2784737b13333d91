/*
 * Jackson-bound holder for one entry of a package's extended parameters: an item string, a list of
 * NE type strings read from the JSON key "netype", and a resource string, filled through annotated
 * setters and read back through plain getters.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.update;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 扩展的集合信息，不同网元分别采集时对应不同的集合项
 *
 */
public class CollectItemInfo {
    @JsonProperty("item")
    private String item;

    @JsonProperty("netype")
    private List<String> neType;

    @JsonProperty("resource")
    private String resource;

    public String getItem() {
        return item;
    }

    public List<String> getNeType() {
        return neType;
    }

    public String getResource() {
        return resource;
    }

    @JsonProperty("item")
    public void setItem(String item) {
        this.item = item;
    }

    @JsonProperty("netype")
    public void setNeType(List<String> neType) {
        this.neType = neType;
    }

    @JsonProperty("resource")
    public void setResource(String resource) {
        this.resource = resource;
    }

}
