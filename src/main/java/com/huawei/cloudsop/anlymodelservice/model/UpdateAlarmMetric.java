package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The new compare configs of a metric.
 */
@Data
public class UpdateAlarmMetric {
    private String metricId;

    private List<CompareConfig> comparelist = new ArrayList<>();
}
