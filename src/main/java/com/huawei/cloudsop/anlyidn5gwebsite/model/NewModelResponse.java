/*
 * Top level of a performance query result read from JSON: a boxed total and a list of
 * NewModelResult entries, with unknown keys ignored.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据中心查询返回对象
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewModelResponse
{

    @JsonProperty("total")
    private Long total;

    @JsonProperty("resultSet")
    private List<NewModelResult> resultSet = new ArrayList<>();

    /**
     * Boxed Long, so it is null when the JSON has no total key, and unboxing it then throws.
     */
    public Long getTotal()
    {
        return total;
    }

    public List<NewModelResult> getResultSet()
    {
        return resultSet;
    }

    @JsonProperty("total")
    public void setTotal(Long total)
    {
        this.total = total;
    }

    @JsonProperty("resultSet")
    public void setResultSet(List<NewModelResult> resultSet)
    {
        this.resultSet = resultSet;
    }
}
