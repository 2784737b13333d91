/*
 * Names one sort rule for a query as a property name and an order-type string. Both are stored as
 * given, with no check of allowed values.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.eqx;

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
    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    @JsonProperty("orderType")
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
