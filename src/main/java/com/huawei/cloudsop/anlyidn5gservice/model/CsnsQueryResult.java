package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Serial numbers of the current alarms that match a query.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CsnsQueryResult {
}
