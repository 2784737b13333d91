/*
 * Lombok generates accessors, equals, hashCode and toString for every field, and Jackson skips
 * unknown properties when reading it. Each series list starts empty, so it is never null unless a
 * setter or the JSON input sets null.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Base-station (NodeB) flow data: per-minute series and the over-threshold counters and longest durations.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeBBasicInfoQueryResult {
    /**
     * Series come in SD and DS pairs for each measure (rate, retry, loss ratio, delay), and each
     * point is a Pair of time and value.
     */
    private List<Pair> appSDRate = new ArrayList<>();
    private List<Pair> appDSRate = new ArrayList<>();
    private List<Pair> signalSDRate = new ArrayList<>();
    private List<Pair> signalDSRate = new ArrayList<>();
    private List<Pair> signalRetrySD = new ArrayList<>();
    private List<Pair> signalRetryDS = new ArrayList<>();
    private List<Pair> appSDLossRatio = new ArrayList<>();
    private List<Pair> appDSLossRatio = new ArrayList<>();
    private List<Pair> signalSDLossRatio = new ArrayList<>();
    private List<Pair> signalDSLossRatio = new ArrayList<>();
    private List<Pair> appSDDelay = new ArrayList<>();
    private List<Pair> appDSDelay = new ArrayList<>();
    private List<Pair> signalSDDelay = new ArrayList<>();
    private List<Pair> signalDSDelay = new ArrayList<>();
    private List<Pair> isPoorQuality = new ArrayList<>();
    private List<Pair> signalAndAppIntCount = new ArrayList<>();
    /**
     * Counters are int and durations long, so each defaults to 0 when the input leaves it out.
     */
    private int nodebBadQualityNum;
    private int nodebSuspendNum;
    private int signalShutdownNum;
    private int appPacketLossNum;
    private int delayNum;
    private int packetLossNum;
    private long signalShutdownTime;
    private long appPacketLossTime;
    private long delayTime;
    private long packetLossTime;
}
