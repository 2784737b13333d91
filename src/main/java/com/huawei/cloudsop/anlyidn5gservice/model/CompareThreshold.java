package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * One threshold of a metric comparison: the low and high value of its range.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompareThreshold {
    private Double lowValue;

    private Double highValue;
}
