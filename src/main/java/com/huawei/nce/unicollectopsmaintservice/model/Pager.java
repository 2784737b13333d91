package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import lombok.Getter;
import lombok.Setter;

/**
 * A page of a list: 1-based page index and page size asked for, and the total count answered.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pager {
    @Min(1)
    @JsonProperty("pageIndex")
    private Integer pageIndex = 1;

    @Min(1)
    @Max(1000)
    @JsonProperty("pageSize")
    private Integer pageSize = 20;

    @JsonProperty("total")
    private Integer total;
}
