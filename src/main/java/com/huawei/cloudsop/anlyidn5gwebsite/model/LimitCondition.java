/*
 * Paging window for an inventory query, bound to JSON through its fields and also through the
 * getters and setters, which carry the same explicit property names.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * limit条件
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LimitCondition
{
    /**
     * 起始实体资源的索引号，从0开始，如果为0，即为从第一个记录开始读取
     */
    @Valid
    @JsonProperty("startIndex")
    private int startIndex;
    /**
     * 读取的记录数量，若为0或小于0，为读取所有记录
     */
    @Valid
    @JsonProperty("count")
    private int count;

    /**
     * Primitive int, so an absent startIndex deserializes to 0, which reads as starting from the
     * first record.
     */
    @JsonProperty("startIndex")
    public int getStartIndex()
    {
        return startIndex;
    }

    /**
     * Likewise an absent count becomes 0, which by the field's rule reads all records; e.g.
     * startIndex 20 with count 0 reads from the 21st record to the end.
     */
    @JsonProperty("count")
    public int getCount()
    {
        return count;
    }

    @JsonProperty("startIndex")
    public void setStartIndex(int startIndex)
    {
        this.startIndex = startIndex;
    }

    @JsonProperty("count")
    public void setCount(int count)
    {
        this.count = count;
    }
}
