/*
 * Pairs a required property name with a sort direction, which defaults to descending.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query;

import com.huawei.nce.analyzer.util.Assert;

/**
 * 排序类
 *
 */
public class Order {
    private final EnumOrderType orderType;
    private final String propertyName;

    /**
     * 构造方法
     *
     * @param propertyName 目标属性名称。
     * @param orderType 排序类型。
     */
    public Order(String propertyName, EnumOrderType orderType) {
        // A null property name fails here, before any field is set.
        Assert.notNull(propertyName, "propertyName should not be null.");
        this.propertyName = propertyName;
        // A null type becomes DESC, whereas EnumOrderType.fromString falls back to ASC.
        this.orderType = (null == orderType) ? EnumOrderType.DESC : orderType;
    }

    public EnumOrderType getOrderType() {
        return orderType;
    }

    public String getPropertyName() {
        return propertyName;
    }
}
