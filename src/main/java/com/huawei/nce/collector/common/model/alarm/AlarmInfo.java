/*
 * Carries one alarm record bound to JSON by Jackson. Jackson reads and writes the six fields
 * directly under the listed JSON key names. The getters give Java callers read access, and the
 * annotated setters give Jackson another way in when it fills the fields.
 */
package com.huawei.nce.collector.common.model.alarm;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * Unknown JSON keys are skipped instead of failing deserialization. Auto-detection sees fields of
 * any visibility but no unannotated getters or setters, so serialization reads the fields, not the
 * getters below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class AlarmInfo {

    /**
     * This is a Long, not a long, so a missing occurTime key leaves null rather than 0.
     */
    @Valid
    @JsonProperty("occurTime")
    private Long occurTime;


    @Valid
    @JsonProperty("alarmDetailInfo")
    private String alarmDetailInfo;

    @Valid
    @JsonProperty("alarmType")
    private String alarmType;

    @Valid
    @JsonProperty("ipAddress")
    private String ipAddress;

    @Valid
    @JsonProperty("sourceModule")
    private String sourceModule;

    @Valid
    @JsonProperty("affectedModule")
    private String affectedModule;


    public Long getOccurTime() {
        return occurTime;
    }

    public String getAlarmDetailInfo() {
        return alarmDetailInfo;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getSourceModule() {
        return sourceModule;
    }

    public String getAffectedModule() {
        return affectedModule;
    }

    /**
     * The explicit annotation makes this setter visible to Jackson despite setterVisibility NONE.
     * That makes the setters a binding path for deserialization; renaming the key here must match
     * the field's key.
     */
    @JsonProperty("occurTime")
    public void setOccurTime(Long occurTime) {
        this.occurTime = occurTime;
    }

    @JsonProperty("alarmDetailInfo")
    public void setAlarmDetailInfo(String alarmDetailInfo) {
        this.alarmDetailInfo = alarmDetailInfo;
    }

    @JsonProperty("alarmType")
    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    @JsonProperty("ipAddress")
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @JsonProperty("sourceModule")
    public void setSourceModule(String sourceModule) {
        this.sourceModule = sourceModule;
    }

    @JsonProperty("affectedModule")
    public void setAffectedModule(String affectedModule) {
        this.affectedModule = affectedModule;
    }
}
