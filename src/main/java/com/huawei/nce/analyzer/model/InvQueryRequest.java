/*
 * Carries an inventory query request: a resource specification type, the requested inventory
 * fields, a last synchronisation time, the dstIDList strings, an attribute type, an optional
 * Filter, a list of Order entries, and a page size with a page token. Jackson binds the fields
 * directly and ignores unknown keys, and @Valid on filter and order cascades validation into those
 * nested objects.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.analyzer.inv.service.model.Order;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InvQueryRequest {
    @Valid
    @JsonProperty("resSpecType")
    private String resSpecType;

    /**
     * Lists start empty while filter and pageToken start null, so callers see a null filter unless
     * one was set or sent in the JSON.
     */
    public InvQueryRequest() {
        resSpecType = null;
        inventoryFields = new ArrayList<String>();
        lastSynchTime = 0;
        dstIDList = new ArrayList<String>();
        attrType = 0;
        filter = null;
        order = new ArrayList<Order>();
        pageSize = 0;
        pageToken = null;
    }

    @JsonProperty("resSpecType")
    public String getResSpecType() {
        return resSpecType;
    }

    public void setResSpecType(String resSpecType) {
        this.resSpecType = resSpecType;
    }

    @Valid
    @JsonProperty("inventoryFields")
    private List<String> inventoryFields;

    @JsonProperty("inventoryFields")
    public List<String> getInventoryFields() {
        return inventoryFields;
    }

    public void setInventoryFields(List<String> inventoryFields) {
        this.inventoryFields = inventoryFields;
    }

    @Valid
    @JsonProperty("lastSynchTime")
    private long lastSynchTime;

    @JsonProperty("lastSynchTime")
    public long getLastSynchTime() {
        return lastSynchTime;
    }

    public void setLastSynchTime(long lastSynchTime) {
        this.lastSynchTime = lastSynchTime;
    }

    @Valid
    @JsonProperty("dstIDList")
    private List<String> dstIDList;

    @JsonProperty("dstIDList")
    public List<String> getDstIDList() {
        return dstIDList;
    }

    public void setDstIDList(List<String> dstIDList) {
        this.dstIDList = dstIDList;
    }

    /**
     * The JSON key is "AttrType" with an upper-case A, unlike the field name. Because unknown keys
     * are ignored, an input that uses a lower-case "attrType" key is dropped silently and the
     * value stays 0.
     */
    @Valid
    @JsonProperty("AttrType")
    private int attrType;

    @JsonProperty("AttrType")
    public int getAttrType() {
        return attrType;
    }

    public void setAttrType(int attrType) {
        this.attrType = attrType;
    }

    @Valid
    @JsonProperty("filter")
    private Filter filter;

    @JsonProperty("filter")
    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * Holds Order entries in list order, and the default is an empty list rather than null.
     */
    @Valid
    @JsonProperty("order")
    private List<Order> order;

    @JsonProperty("order")
    public List<Order> getOrder() {
        return order;
    }

    public void setOrder(List<Order> order) {
        this.order = order;
    }

    @Valid
    @JsonProperty("pageSize")
    private int pageSize;

    @JsonProperty("pageSize")
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Null until set or sent, while pageSize defaults to 0, so a fresh request carries neither a
     * page token nor a non-zero page size.
     */
    @Valid
    @JsonProperty("pageToken")
    private String pageToken;

    @JsonProperty("pageToken")
    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

}
