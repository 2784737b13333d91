/*
 * One sort key for an inventory query, bound to JSON by field with unknown keys ignored; the
 * setters carry the same property names, so Jackson can also use them on input.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 排序条件
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class OrderCondition
{
    /**
     * 被排序属性名称
     */
    @Valid
    @JsonProperty("propertyName")
    private String propertyName;

    /**
     * 排序类型， asc(升序)或者 desc（降序）
     */
    @Valid
    @JsonProperty("orderType")
    private String orderType;

    public String getPropertyName()
    {
        return propertyName;
    }

    /**
     * Returned as sent, with no check or case folding, so a value other than asc or desc reaches
     * the caller unchanged.
     */
    public String getOrderType()
    {
        return orderType;
    }

    @JsonProperty("propertyName")
    public void setPropertyName(String propertyName)
    {
        this.propertyName = propertyName;
    }

    @JsonProperty("orderType")
    public void setOrderType(String orderType)
    {
        this.orderType = orderType;
    }
}
