package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A labelled series: times (ms, as text), values and the period (s) between them.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeQuato {
    private String label;
    private int period;
    private List<String> times = new ArrayList<>();
    private List<Double> values = new ArrayList<>();
}
