package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Record of a manual monitor start of a flow: when it started, when it expires, its period in minutes, the outcome and the error text key.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonitorLog {
    private String flowId;
    private Long startTime;
    private Long expireTime;
    private Integer period;
    private String status;
    private String errorDescribe;
}
