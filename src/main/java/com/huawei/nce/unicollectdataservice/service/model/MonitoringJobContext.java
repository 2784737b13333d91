package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * A started alarm monitoring job: its id, when it was taken, until when its result can be read,
 * and how many alarm records it holds.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonitoringJobContext {
    @JsonProperty("jobId")
    private String jobId;

    @JsonProperty("createTime")
    private Long createTime;

    @JsonProperty("expireTime")
    private Long expireTime;

    @JsonProperty("total")
    private Integer total;
}
