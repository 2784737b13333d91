/*
 * Assigns an Integer weight to each scoring feature; the eight weights add up to 100
 * (20+20+5+5+5+15+10+20).
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

public enum FeatureWeightEnum {
    DEVICE_ROLE(20),
    FAULT_TYPE(20),
    DURATIONS(5),
    REPEAT_TIMES(5),
    FAULTS_MEAN_TIME(5),
    FAULTY_OBJECT_TEAFFIC_LEVEL(15),
    IMPORT_AERA(10),
    SERVICE_INCIDENT_PRIORITY(20);

    private final Integer weightValue;

    FeatureWeightEnum(Integer weightValue) {
        this.weightValue = weightValue;
    }

    public Integer getWeightValue() {
        return weightValue;
    }
}
