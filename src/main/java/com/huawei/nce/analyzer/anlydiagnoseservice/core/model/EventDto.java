package com.huawei.nce.analyzer.anlydiagnoseservice.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 问题的事件: an event of an issue as the issue service sends it for diagnose (the monitored
 * object and the event time in epoch milliseconds).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventDto {
    private String objectId;

    private String objectType;

    private long eventTime;
}
