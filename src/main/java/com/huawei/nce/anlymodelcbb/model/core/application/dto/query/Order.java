/*
 * Pairs a property name with a sort direction for query results. The direction type is
 * EnumOrderType from the support.query library package, not the one in this package. A null
 * property name is passed to Assert.notNull, and a missing direction defaults to DESC, the reverse
 * of the ASC fallback in this package's fromString.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto.query;

import com.huawei.nce.analyzer.util.Assert;

public class Order {
    private final com.huawei.nce.anlymodellib.support.query.EnumOrderType orderType;
    private final String propertyName;

    public Order(String propertyName, com.huawei.nce.anlymodellib.support.query.EnumOrderType orderType) {
        Assert.notNull(propertyName, "propertyName should not be null.");
        this.propertyName = propertyName;
        this.orderType = (null == orderType)
                ? com.huawei.nce.anlymodellib.support.query.EnumOrderType.DESC
                : orderType;// 默认为DESC
    }

    public com.huawei.nce.anlymodellib.support.query.EnumOrderType getOrderType() {
        return orderType;
    }

    public String getPropertyName() {
        return propertyName;
    }
}
