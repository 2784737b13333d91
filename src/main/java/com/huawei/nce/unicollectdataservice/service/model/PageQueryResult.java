package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of an alarm monitoring job's records: the offset and limit asked for, the job's total,
 * and the records of the page.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageQueryResult {
    @JsonProperty("jobId")
    private String jobId;

    @JsonProperty("offset")
    private Integer offset;

    @JsonProperty("limit")
    private Integer limit;

    @JsonProperty("total")
    private Integer total;

    @JsonProperty("records")
    private List<Record> records = new ArrayList<>();
}
