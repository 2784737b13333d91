/*
 * Holds a time span as two long millisecond values that Jackson reads and writes through the
 * fields, both 0 when absent.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 时间段（毫秒）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class Range {

    @JsonProperty("beginTime")
    private long beginTime = 0;

    /**
     * An absent endTime stays 0, and nothing here checks that it is not earlier than beginTime, so
     * an empty or reversed span passes through.
     */
    @JsonProperty("endTime")
    private long endTime = 0;

    @JsonProperty("beginTime")
    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    @JsonProperty("endTime")
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
