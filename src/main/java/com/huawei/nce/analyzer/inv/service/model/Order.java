/*
 * Carries one sort key for a query, a property name and a direction string, as a Jackson bean read
 * and written through its fields. Both default to null, and neither value is checked here, so any
 * string passes through.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 增量库存查询的排序：属性与排序方向（ASC/DESC）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class Order {

    @JsonProperty("invProperty")
    private String invProperty = null;

    /**
     * Kept as free text, with no limit here to particular values.
     */
    @JsonProperty("sortOrder")
    private String sortOrder = null;

    @JsonProperty("invProperty")
    public String getInvProperty() {
        return invProperty;
    }

    public void setInvProperty(String invProperty) {
        this.invProperty = invProperty;
    }

    @JsonProperty("sortOrder")
    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
