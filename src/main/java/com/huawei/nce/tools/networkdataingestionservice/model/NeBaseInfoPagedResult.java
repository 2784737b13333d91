/*
 * Carries one page of network element records with protocol status, plus a total count and
 * begin/end offsets, as JSON. Jackson binds the private fields directly because field visibility
 * is ANY, and it ignores unknown keys. The getters still take part because each carries
 * @JsonProperty. Through @Valid, Bean Validation checks every list entry.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;

/**
 * 分页显示查询设备信息
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeBaseInfoPagedResult {
    /**
     * Starts as an empty list rather than null, so a page built in code without setList serializes
     * as an empty array.
     */
    @JsonProperty("list")
    @Valid
    private List<NeBaseInfoWithProtocolStatus> list = new ArrayList<NeBaseInfoWithProtocolStatus>();

    @Min(0L)
    @JsonProperty("total")
    @Valid
    private Integer total = null;


    @Min(0L)
    @JsonProperty("offsetBegin")
    @Valid
    private Integer offsetBegin = null;

    @Min(0L)
    @JsonProperty("offsetEnd")
    @Valid
    private Integer offsetEnd = null;

    @JsonProperty("list")
    public List<NeBaseInfoWithProtocolStatus> getList() {
        return list;
    }

    public void setList(List<NeBaseInfoWithProtocolStatus> list) {
        this.list = list;
    }

    @JsonProperty("total")
    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @JsonProperty("offsetBegin")
    public Integer getOffsetBegin() {
        return offsetBegin;
    }

    public void setOffsetBegin(Integer offsetBegin) {
        this.offsetBegin = offsetBegin;
    }

    @JsonProperty("offsetEnd")
    public Integer getOffsetEnd() {
        return offsetEnd;
    }

    public void setOffsetEnd(Integer offsetEnd) {
        this.offsetEnd = offsetEnd;
    }

}
