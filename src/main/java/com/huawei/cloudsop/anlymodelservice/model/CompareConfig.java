package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A compare logic of a metric with its thresholds.
 */
@Data
public class CompareConfig {
    private int compareLogic;

    private List<ThresholdInfo> threshold = new ArrayList<>();
}
