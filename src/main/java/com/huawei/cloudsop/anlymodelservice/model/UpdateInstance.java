package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The metrics of an instance whose thresholds change.
 */
@Data
public class UpdateInstance {
    private String instanceId;

    private List<UpdateAlarmMetric> metrics = new ArrayList<>();
}
