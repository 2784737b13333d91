package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * GTP flow data of a base station: series and the over-threshold counters and longest durations.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GtpBasicInfoQueryResult {
    private List<Pair> trafficRate = new ArrayList<>();
    private List<Pair> delay = new ArrayList<>();
    private List<Pair> pktOctLossRate = new ArrayList<>();
    private List<Pair> isPoorQuality = new ArrayList<>();
    private int delayNum;
    private int packetLossNum;
    private long delayTime;
    private long packetLossTime;
}
