/*
 * Holds one alarm threshold rule. Equality and hash use only solution, resource type, metric id,
 * alarm period and severity, so rules differing only in limits, logic or formula count as the same
 * key.
 */
package com.huawei.nce.analyzer.alarmmgmt.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(of = {"solution", "resourceType", "metricId", "alarmPeriod", "severity"})
public class AlarmThresholdEntity {
    private String solution;
    private String resourceType;
    private boolean singleConfig = false;
    private String metricId;
    private String alarmPeriod;
    private Integer severity;
    private Integer compareLogic;
    private Integer triggerType;
    private Integer thresholdReachCount;
    private String thresholdRange;
    private String formula;
}
