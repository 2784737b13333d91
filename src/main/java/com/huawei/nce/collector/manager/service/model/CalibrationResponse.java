package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer to a WLAN calibration tactic: status, error code and message, and the session and package
 * sequence of the tactic it answers.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class CalibrationResponse {
    @JsonProperty("status")
    private Boolean status = Boolean.FALSE;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;

    @JsonProperty("sessionUuid")
    private String sessionUuid;

    @JsonProperty("pkgSequence")
    private Integer pkgSequence;
}
