/*
 * Describes one sort rule for a query: the property to sort on and the order type. Both are plain
 * strings bound to JSON keys of the same name and stored without checks.
 */
package com.huawei.necommuparam.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OrderCondition {
    @JsonProperty("propertyName")
    private String propertyName;

    @JsonProperty("orderType")
    private String orderType;

    public String getPropertyName() {
        return propertyName;
    }

    public String getOrderType() {
        return orderType;
    }

    @JsonProperty("propertyName")
    public void setPropertyName(final String propertyName) {
        this.propertyName = propertyName;
    }

    @JsonProperty("orderType")
    public void setOrderType(final String orderType) {
        this.orderType = orderType;
    }
}
