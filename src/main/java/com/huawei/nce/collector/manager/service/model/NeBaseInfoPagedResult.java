/*
 * Wraps one page of network elements, with their base information and protocol status, plus the
 * overall count and the offsets that bound the page. The list starts empty rather than null, while
 * the three numbers stay null until they are set.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;

/**
 * 网元列表分页结果，包含每个网元的基础信息.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)

public class NeBaseInfoPagedResult {
    
    @JsonProperty("list")
    @Valid
    private List<NeBaseInfoWithProtocolStatus> list = new ArrayList<NeBaseInfoWithProtocolStatus>();
    
    @JsonProperty("total")
    @Min(0)
    @Valid
    private Integer total = null;
    
    @JsonProperty("offsetBegin")
    @Min(0)
    @Valid
    private Integer offsetBegin = null;
    
    @JsonProperty("offsetEnd")
    @Min(0)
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
