package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A metric to monitor: its id, name, periods and how its data is kept.
 */
@Data
public class MetricDto {
    private String metricId;

    private String name;

    private List<String> periods = new ArrayList<>();

    private PersistentTypeEnum persistentType;

    /**
     * How the collected data of the metric is kept.
     */
    public enum PersistentTypeEnum {
        BATCH,
        STREAM
    }
}
