package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * SCTP flow data of a base station: series and the over-threshold counters and longest durations.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SctpBasicInfoQueryResult {
    private List<Pair> shutdownCount = new ArrayList<>();
    private List<Pair> restranRadio = new ArrayList<>();
    private List<Pair> isPoorQuality = new ArrayList<>();
    private int returnsNum;
    private int shutdownNum;
    private long returnsTime;
    private long shutdownTime;
}
