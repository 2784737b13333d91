package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class InvQueryRequest {

    /**
     * Must be one to ten characters, all ASCII digits, and the pattern must match the whole
     * string. For example, "42" and "0000000001" pass, while "4a", "-1" and "12345678901" fail.
     * These checks run only when a validator is applied, and null passes both, so a missing value
     * is not rejected by them.
     */
    @Size(max = 10, min =1)
    @Pattern(regexp = "[0-9][0-9]*")
    @Valid
    @JsonProperty("resSpecType")
    private String resSpecType = null;

    /**
     * The lists start empty, but a JSON null for inventoryFields, dstIDList or order replaces that
     * list with null.
     */
    @Valid
    @JsonProperty("inventoryFields")
    private List<String> inventoryFields = new ArrayList<String>();

    @Valid
    @JsonProperty("lastSynchTime")
    private long lastSynchTime = 0;

    @Valid
    @JsonProperty("dstIDList")
    private List<String> dstIDList = new ArrayList<String>();

    @Valid
    @JsonProperty("attrType")
    private int attrType = 0;
    
    /**
     * Defaults to null, unlike the list fields, so callers must check it before reading its
     * conditions.
     */
    @Valid
    @JsonProperty("filter")
    private Filter filter = null;

    @Valid
    @JsonProperty("order")
    private List<Order> order = new ArrayList<Order>();

    /**
     * A primitive, so an absent pageSize arrives as 0, as do lastSynchTime and attrType. No
     * constraint here rejects 0 or negative values.
     */
    @Valid
    @JsonProperty("pageSize")
    private int pageSize = 0;

    @Valid
    @JsonProperty("pageToken")
    private String pageToken = null;


    /**
     * @return the resSpecType
     */
    @JsonProperty("resSpecType")
    public String getResSpecType() {
        return resSpecType;
    }

    /**
     * @param resSpecType the resSpecType to set
     */
    public void setResSpecType(String resSpecType) {
        this.resSpecType = resSpecType;
    }

    /**
     * @return the inventoryFields
     */
    @JsonProperty("inventoryFields")
    public List<String> getInventoryFields() {
        return inventoryFields;
    }

    /**
     * @param inventoryFields the inventoryFields to set
     */
    public void setInventoryFields(List<String> inventoryFields) {
        this.inventoryFields = inventoryFields;
    }

    /**
     * @return the lastSynchTime
     */
    @JsonProperty("lastSynchTime")
    public long getLastSynchTime() {
        return lastSynchTime;
    }

    /**
     * @param lastSynchTime the lastSynchTime to set
     */
    public void setLastSynchTime(long lastSynchTime) {
        this.lastSynchTime = lastSynchTime;
    }

    /**
     * @return the dstIDList
     */
    @JsonProperty("dstIDList")
    public List<String> getDstIDList() {
        return dstIDList;
    }

    /**
     * @param dstIDList the dstIDList to set
     */
    public void setDstIDList(List<String> dstIDList) {
        this.dstIDList = dstIDList;
    }

    /**
     * @return the attrType
     */
    @JsonProperty("attrType")
    public int getAttrType() {
        return attrType;
    }

    /**
     * @param attrType the attrType to set
     */
    public void setAttrType(int attrType) {
        this.attrType = attrType;
    }

    /**
     * @return the filter
     */
    @JsonProperty("filter")
    public Filter getFilter() {
        return filter;
    }

    /**
     * @param filter the filter to set
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * @return the order
     */
    @JsonProperty("order")
    public List<Order> getOrder() {
        return order;
    }

    /**
     * @param order the order to set
     */
    public void setOrder(List<Order> order) {
        this.order = order;
    }

    /**
     * @return the pageSize
     */
    @JsonProperty("pageSize")
    public int getPageSize() {
        return pageSize;
    }

    /**
     * @param pageSize the pageSize to set
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @return the pageToken
     */
    @JsonProperty("pageToken")
    public String getPageToken() {
        return pageToken;
    }

    /**
     * @param pageToken the pageToken to set
     */
    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }


}
