/*
 * Immutable ORDER BY item that pairs a property name with a sort direction. The property name must
 * be non-null, and a missing direction falls back to descending.
 */
package com.huawei.nce.anlymodellib.support.query;

import com.huawei.nce.analyzer.util.Assert;

/**
 * ORDER BY 定义[排序字段名称，排序方式]
 *
  */
public class Order {
    // 排序字段名称
    private final String propertyName;

    // 排序类型
    private final EnumOrderType orderType;

    /**
     * 构造函数
     *
     * @param propertyName 排序字段名称，不能为空
     * @param orderType 排序方式，如果为空，默认降序
     */
    public Order(String propertyName, EnumOrderType orderType) {
        Assert.notNull(propertyName, "propertyName should not be null.");
        this.propertyName = propertyName;
        // A null direction becomes DESC. This is the opposite of EnumOrderType.fromString, which
        // falls back to ASC.
        this.orderType = null == orderType ? EnumOrderType.DESC : orderType;
    }

    public EnumOrderType getOrderType() {
        return orderType;
    }

    public String getPropertyName() {
        return propertyName;
    }

}
