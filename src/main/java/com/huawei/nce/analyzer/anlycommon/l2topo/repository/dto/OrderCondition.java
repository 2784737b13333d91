/*
 * Names one property to sort by, together with an order type string; both are stored as given, and
 * nothing here constrains the value of the order type.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto;

public class OrderCondition {
    private String propertyName;
    private String orderType;

    public String getPropertyName() {
        return this.propertyName;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String toString() {
        return "OrderCondition(propertyName=" + this.getPropertyName() + ", orderType=" + this.getOrderType() + ")";
    }
}
