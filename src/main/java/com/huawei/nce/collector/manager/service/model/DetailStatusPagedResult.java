package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of the request states of a collection instance: the states, their total, and the
 * offsets of the page.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetailStatusPagedResult {
    @JsonProperty("list")
    private List<DetailStatus> list = new ArrayList<>();

    @JsonProperty("total")
    private Integer total;

    @JsonProperty("offsetBegin")
    private Integer offsetBegin;

    @JsonProperty("offsetEnd")
    private Integer offsetEnd;
}
