/*
 * One page of plugin records with a total count and start and end offsets, bound to JSON by
 * Jackson with unknown keys ignored. Validation checks each count on its own and descends into
 * each record.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PluginInfoPagedResult {
    @JsonProperty("list")
    @Valid
    private List<PluginDTO> list = new ArrayList<PluginDTO>();

    /**
     * Must be 0 or more when validated. Null is the default and passes, so a result built without
     * setting it serializes with a null total.
     */
    @JsonProperty("total")
    @Min(0L)
    @Valid
    private Integer total = null;

    /**
     * Same non-negative rule as total. Neither offset is checked against the other, against total
     * or against the list size.
     */
    @JsonProperty("offsetBegin")
    @Min(0L)
    @Valid
    private Integer offsetBegin = null;

    @JsonProperty("offsetEnd")
    @Min(0L)
    @Valid
    private Integer offsetEnd = null;

    /**
     *集合
     */
    @JsonProperty("list")
    public List<PluginDTO> getList() {
        return list;
    }

    /**
     * Stores the caller's list as is. A null here makes both getList and the JSON list null.
     */
    public void setList(List<PluginDTO> list) {
        this.list = list;
    }

    /**
     * 总数
     */
    @JsonProperty("total")
    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * 集合起始
     */
    @JsonProperty("offsetBegin")
    public Integer getOffsetBegin() {
        return offsetBegin;
    }

    public void setOffsetBegin(Integer offsetBegin) {
        this.offsetBegin = offsetBegin;
    }

    /**
     * 集合结束
     */
    @JsonProperty("offsetEnd")
    public Integer getOffsetEnd() {
        return offsetEnd;
    }

    public void setOffsetEnd(Integer offsetEnd) {
        this.offsetEnd = offsetEnd;
    }

}
