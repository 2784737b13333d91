package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Alarm query condition sent to the alarm services.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmQueryParam {
}
