/*
 * Describes an inventory query: domain and resource types, a string-to-string inventoryFilter map,
 * an invFilter map of FilterItem values keyed by string, column lists, two ordering lists, and a
 * page size and number. Jackson binds it through its fields and ignores unknown keys. Bean
 * Validation constraints limit psize and pnumber to 0 through 2147483647 and domainType and
 * resType to at most 4096 characters. These constraints take effect only when a validator checks
 * the object.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InvQueryFilter {
    @Valid
    @JsonProperty("inventoryFilter")
    private Map<String, String> inventoryFilter;

    /**
     * Lists and maps start empty and psize and pnumber start at 0, so a request that omits them
     * carries empty collections rather than null.
     */
    public InvQueryFilter() {
        inventoryFilter = new HashMap<String, String>();
        psize = 0;
        domainType = null;
        resType = null;
        captionColumnList = new ArrayList<String>();
        invFilter = new HashMap<String, FilterItem>();
        columnList = new ArrayList<String>();
        orders = new ArrayList<String>();
        pnumber = 0;
        orderByProps = new ArrayList<String>();
    }

    @JsonProperty("inventoryFilter")
    public Map<String, String> getInventoryFilter() {
        return inventoryFilter;
    }

    public void setInventoryFilter(Map<String, String> inventoryFilter) {
        this.inventoryFilter = inventoryFilter;
    }

    @Min(0)
    @Max(2147483647)
    @Valid
    @JsonProperty("psize")
    private int psize;

    @JsonProperty("psize")
    public int getPsize() {
        return psize;
    }

    public void setPsize(int psize) {
        this.psize = psize;
    }

    @Size(min = 0, max = 4096)
    @Valid
    @JsonProperty("domainType")
    private String domainType;

    @JsonProperty("domainType")
    public String getDomainType() {
        return domainType;
    }

    public void setDomainType(String domainType) {
        this.domainType = domainType;
    }

    /**
     * Same 0 to 4096 length rule as domainType, with null also passing.
     */
    @Size(min = 0, max = 4096)
    @Valid
    @JsonProperty("resType")
    private String resType;

    @JsonProperty("resType")
    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    @Valid
    @JsonProperty("captionColumnList")
    private List<String> captionColumnList;

    @JsonProperty("captionColumnList")
    public List<String> getCaptionColumnList() {
        return captionColumnList;
    }

    public void setCaptionColumnList(List<String> captionColumnList) {
        this.captionColumnList = captionColumnList;
    }

    @Valid
    @JsonProperty("invFilter")
    private Map<String, FilterItem> invFilter;

    @JsonProperty("invFilter")
    public Map<String, FilterItem> getInvFilter() {
        return invFilter;
    }

    public void setInvFilter(Map<String, FilterItem> invFilter) {
        this.invFilter = invFilter;
    }

    @Valid
    @JsonProperty("columnList")
    private List<String> columnList;

    @JsonProperty("columnList")
    public List<String> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<String> columnList) {
        this.columnList = columnList;
    }

    @Valid
    @JsonProperty("orders")
    private List<String> orders;

    @JsonProperty("orders")
    public List<String> getOrders() {
        return orders;
    }

    public void setOrders(List<String> orders) {
        this.orders = orders;
    }

    /**
     * Same 0 to Integer.MAX_VALUE range as psize, so only negative page numbers fail validation;
     * the default 0 passes.
     */
    @Min(0)
    @Max(2147483647)
    @Valid
    @JsonProperty("pnumber")
    private int pnumber;

    @JsonProperty("pnumber")
    public int getPnumber() {
        return pnumber;
    }

    public void setPnumber(int pnumber) {
        this.pnumber = pnumber;
    }

    @Valid
    @JsonProperty("orderByProps")
    private List<String> orderByProps;

    @JsonProperty("orderByProps")
    public List<String> getOrderByProps() {
        return orderByProps;
    }

    public void setOrderByProps(List<String> orderByProps) {
        this.orderByProps = orderByProps;
    }

}
