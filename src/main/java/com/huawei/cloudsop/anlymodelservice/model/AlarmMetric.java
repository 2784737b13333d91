/*
 * Binds one monitored metric from JSON: its identifier, unit and alarm period as strings, an
 * AlarmInfo describing the alarm source, and a list of AlarmCompareConfig rules. @Valid on the
 * nested object and the list makes a validator descend into them, so the range checks on
 * comparison logic and severity run for every rule.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmMetric {
    @Valid
    @JsonProperty("metricId")
    private String metricId = null;

    @Valid
    @JsonProperty("alarmInfo")
    private AlarmInfo alarmInfo = null;

    @Valid
    @JsonProperty("unit")
    private String unit = null;

    @Valid
    @JsonProperty("alarmPeriod")
    private String alarmPeriod = null;

    /**
     * Starts as an empty list, so an omitted key yields no rules rather than null. An explicit
     * JSON null goes through the setter and stores null.
     */
    @Valid
    @JsonProperty("comparelist")
    private List<AlarmCompareConfig> comparelist = new ArrayList<>();

    public String getMetricId() {
        return metricId;
    }

    public AlarmInfo getAlarmInfo() {
        return alarmInfo;
    }

    public String getUnit() {
        return unit;
    }

    public String getAlarmPeriod() {
        return alarmPeriod;
    }

    public List<AlarmCompareConfig> getComparelist() {
        return comparelist;
    }

    @JsonProperty("metricId")
    public void setMetricId(String metricId) {
        this.metricId = metricId;
    }

    @JsonProperty("alarmInfo")
    public void setAlarmInfo(AlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    @JsonProperty("unit")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @JsonProperty("alarmPeriod")
    public void setAlarmPeriod(String alarmPeriod) {
        this.alarmPeriod = alarmPeriod;
    }

    @JsonProperty("comparelist")
    public void setComparelist(List<AlarmCompareConfig> comparelist) {
        this.comparelist = comparelist;
    }
}
