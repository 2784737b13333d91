/*
 * Holds one device's configuration collect record: the data date, collect type and collect time of
 * the latest collect and of the one before it, plus a collect count.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.db.entity;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * configuration collect record
 *
 */
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class ConfigCollectRecord {
    /**
     * Records are saved and looked up by this device id. Lombok equals and hashCode compare every
     * field, so two records for one device are unequal if any value differs.
     */
    private String deviceId;

    /**
     * This class never copies latest values into the previous fields; callers set each pair
     * themselves.
     */
    private String previousDataDate;

    private String previousCollectType;

    private String latestDataDate;

    private String latestCollectType;

    /**
     * These times are boxed and stay null until they are set.
     */
    private Long previousCollectTime;

    private Long latestCollectTime;

    /**
     * A new record starts with a count of 1. setCollectTimes overwrites it, and null is accepted.
     */
    private Integer collectTimes = 1;

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getPreviousDataDate() {
        return this.previousDataDate;
    }

    public String getPreviousCollectType() {
        return this.previousCollectType;
    }

    public String getLatestDataDate() {
        return this.latestDataDate;
    }

    public String getLatestCollectType() {
        return this.latestCollectType;
    }

    public Long getPreviousCollectTime() {
        return this.previousCollectTime;
    }

    public Long getLatestCollectTime() {
        return this.latestCollectTime;
    }

    public Integer getCollectTimes() {
        return this.collectTimes;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPreviousDataDate(String previousDataDate) {
        this.previousDataDate = previousDataDate;
    }

    public void setPreviousCollectType(String previousCollectType) {
        this.previousCollectType = previousCollectType;
    }

    public void setLatestDataDate(String latestDataDate) {
        this.latestDataDate = latestDataDate;
    }

    public void setLatestCollectType(String latestCollectType) {
        this.latestCollectType = latestCollectType;
    }

    public void setPreviousCollectTime(Long previousCollectTime) {
        this.previousCollectTime = previousCollectTime;
    }

    public void setLatestCollectTime(Long latestCollectTime) {
        this.latestCollectTime = latestCollectTime;
    }

    public void setCollectTimes(Integer collectTimes) {
        this.collectTimes = collectTimes;
    }
}
