/*
 * Links a metric id to its threshold comparisons; comparelist starts as an empty list, so it is
 * null only if set to null.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Alarm thresholds of one metric.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Metric {
    private String metricId;
    private List<Comparelist> comparelist = new ArrayList<>();
}
