/*
 * Groups five Pair series for one base station; every list starts empty, so an object that was
 * never filled serialises to empty arrays rather than nulls.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Per-minute loss counts and status samples of one base station.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class BasestationDetailQueryResult {
    /**
     * The four loss lists come in pairs, one for each of the SD and DS directions, for app and
     * signal traffic.
     */
    private List<Pair> appSDLossCount = new ArrayList<>();
    private List<Pair> appDSLossCount = new ArrayList<>();
    private List<Pair> signalSDLossCount = new ArrayList<>();
    private List<Pair> signalDSLossCount = new ArrayList<>();
    private List<Pair> status = new ArrayList<>();
}
