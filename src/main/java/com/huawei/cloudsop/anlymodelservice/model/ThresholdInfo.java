package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * One threshold of a compare config: severity, bounds, trigger type and how often it must be reached.
 */
@Data
public class ThresholdInfo {
    private int severity;

    private Integer triggerType;

    private Double lowValue;

    private Double highValue;

    private Integer thresholdReachCount;
}
