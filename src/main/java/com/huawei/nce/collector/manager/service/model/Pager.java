package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * A page of a list: 1-based page index and page size asked for, and the total count answered.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pager {
    @JsonProperty("pageIndex")
    private Integer pageIndex = 1;

    @JsonProperty("pageSize")
    private Integer pageSize = 20;

    @JsonProperty("total")
    private Integer total;
}
