/*
 * Pairs a fixed sort direction with a property name that can still be replaced through its setter.
 */
package com.huawei.nce.analyzer.common.repository;

import com.huawei.nce.analyzer.util.Assert;

/**
 * 排序属性定义类
 *
 */
public class Order {

    private String propertyName;

    private final EnumOrderType orderType;

    public Order(String propertyName, EnumOrderType orderType) {
        Assert.notNull(propertyName, "propertyName should not be null.");
        this.propertyName = propertyName;
        // A null direction defaults to DESC, the opposite of EnumOrderType.fromString, which falls
        // back to ASC.
        this.orderType = null == orderType ? EnumOrderType.DESC : orderType;
    }

    public EnumOrderType getOrderType() {
        return orderType;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
