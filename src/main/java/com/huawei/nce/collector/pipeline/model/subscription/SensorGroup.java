/*
 * Mutable bean naming a group of sensor paths; the setter stores the given list reference as is,
 * and the getter returns that same reference.
 */
package com.huawei.nce.collector.pipeline.model.subscription;

import java.util.List;

/**
 * subscription model
 *
 */
public class SensorGroup {
    private String sensorGroupName;
    /**
     * Null until setSensorPaths runs; an empty list is accepted as it is.
     */
    private List<String> sensorPaths;

    public String getSensorGroupName() {
        return sensorGroupName;
    }

    public List<String> getSensorPaths() {
        return sensorPaths;
    }

    public void setSensorGroupName(String sensorGroupName) {
        this.sensorGroupName = sensorGroupName;
    }

    public void setSensorPaths(List<String> sensorPaths) {
        this.sensorPaths = sensorPaths;
    }

    @Override
    public String toString() {
        return "SensorGroup(sensorGroupName=" + this.getSensorGroupName() + ", sensorPaths=" + this.getSensorPaths() + ")";
    }
}
