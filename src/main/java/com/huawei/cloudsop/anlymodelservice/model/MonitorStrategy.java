package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * The automatic monitoring strategy of a measurable type of an app: how many over-limit periods
 * raise the alarm and how many normal periods clear it. As a request's monitor condition it carries
 * the strategy; as an answer, status "start" while the strategy is kept, "stop" when there is none.
 */
@Data
public class MonitorStrategy {
    private String status;

    private String solution;

    private String app;

    private String monitorType;

    private String measurableType;

    private String alarmPeriod;

    private Integer overLimitCount;

    private Integer clearLimitCount;
}
