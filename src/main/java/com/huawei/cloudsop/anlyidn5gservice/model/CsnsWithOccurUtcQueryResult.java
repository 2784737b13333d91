package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Serial numbers and occurrence times of the history alarms that match a query.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CsnsWithOccurUtcQueryResult {
}
