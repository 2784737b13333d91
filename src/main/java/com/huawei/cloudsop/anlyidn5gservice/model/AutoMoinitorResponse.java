/*
 * Holds three status strings; Lombok's @Data generates the accessors, and when read from JSON,
 * unknown fields are skipped.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Answer to an automatic monitoring request.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AutoMoinitorResponse {
    private String status;
    private String errCode;
    private String errMsg;
}
