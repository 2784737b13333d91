package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Flow-control settings: threshold, ignore strategy, trigger strategy and whether it is enabled.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupInfo {
    private String threshold;
    private String ignoreStrategy;
    private String triggerStrategy;
    private String enable;
}
