package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Serial number of a history alarm with its occurrence time, as the history alarm service takes it.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmCsnWithOccurUtc {
}
