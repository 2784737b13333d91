/*
 * Holds one sample of an indicator: a timeStamp paired with its value, both nullable Long fields
 * that Jackson binds through the fields, ignoring unknown keys.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 指标在一个时刻的值
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiFaultDetailDto {
    /**
     * 时刻
     */
    @Valid
    @JsonProperty("timeStamp")
    private Long timeStamp = null;

    /**
     * 值
     */
    @Valid
    @JsonProperty("value")
    private Long value = null;

    @JsonProperty("timeStamp")
    public Long getTimeStamp() {
        // Null when the JSON omits timeStamp. The unit is not fixed in this class.
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @JsonProperty("value")
    public Long getValue() {
        // Stored as a Long, so a sample holds a whole number, or null when the key is absent.
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }
}
