package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Which alarms an alarm monitoring job takes: severities (1 critical .. 4 warning), alarm names,
 * cleared or active ones, and an occurrence time range (epoch milliseconds); an empty condition
 * takes all.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonitoringJobInitParam {
    @JsonProperty("severities")
    private List<Integer> severities = new ArrayList<>();

    @JsonProperty("alarmNames")
    private List<String> alarmNames = new ArrayList<>();

    @JsonProperty("cleared")
    private Boolean cleared;

    @JsonProperty("startTime")
    private Long startTime;

    @JsonProperty("endTime")
    private Long endTime;
}
