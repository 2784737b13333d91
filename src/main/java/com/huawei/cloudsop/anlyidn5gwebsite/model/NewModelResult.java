/*
 * One timed entry of a performance result: a boxed time value and the NewModelRow rows listed
 * under it, read from JSON with unknown keys ignored.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据中心性能信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewModelResult
{

    @JsonProperty("time")
    private Long time;

    /**
     * Starts empty, so a result without a rows key yields an empty list, unless the JSON gives
     * rows as null.
     */
    @JsonProperty("rows")
    private List<NewModelRow> rows = new ArrayList<>();

    public Long getTime()
    {
        return time;
    }

    public List<NewModelRow> getRows()
    {
        return rows;
    }

    @JsonProperty("time")
    public void setTime(Long time)
    {
        this.time = time;
    }

    @JsonProperty("rows")
    public void setRows(List<NewModelRow> rows)
    {
        this.rows = rows;
    }
}
