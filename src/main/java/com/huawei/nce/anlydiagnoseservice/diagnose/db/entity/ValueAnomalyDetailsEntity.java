/*
 * Holds one configuration value anomaly: the offending config line, its values and min and max
 * thresholds, linked to its configuration by configId, with Lombok @Data supplying accessors.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import java.util.Objects;

import lombok.Data;

/**
 * Configuration Value Anomaly Detail Information
 *
 */
@Data
public class ValueAnomalyDetailsEntity {
    /**
     * database id
     */
    private String id;
    /**
     * Anomaly configuration database id
     */
    private String configId;
    /**
     * Anomaly configuration Item line
     */
    private String anomalousConfigLine;
    /**
     * Abnormal variable
     */
    private String anomalousValues;
    /**
     * Maximum threshold
     */
    private String maxThresholds;
    /**
     * Minimum threshold
     */
    private String minThresholds;

    /**
     * Equality ignores id and configId, so the same anomaly stored under different rows or
     * configurations compares equal; Lombok keeps these methods instead of generating its own.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueAnomalyDetailsEntity)) {
            return false;
        }
        ValueAnomalyDetailsEntity that = (ValueAnomalyDetailsEntity) obj;
        return Objects.equals(anomalousConfigLine, that.anomalousConfigLine)
            && Objects.equals(anomalousValues, that.anomalousValues)
            && Objects.equals(maxThresholds, that.maxThresholds)
            && Objects.equals(minThresholds, that.minThresholds);
    }
    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal entities collapse to one in a
        // HashSet.
        return Objects.hash(anomalousConfigLine, anomalousValues, maxThresholds, minThresholds);
    }
}
