package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * A metric of a metric template and whether it is selected ("true").
 */
@Data
public class Metric {
    private String metricId;

    private String isSelected;
}
