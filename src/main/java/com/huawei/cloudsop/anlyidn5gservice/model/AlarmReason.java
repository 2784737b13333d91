package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * A possible reason of an alarm, as the alarm reason service answers it.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmReason {
}
