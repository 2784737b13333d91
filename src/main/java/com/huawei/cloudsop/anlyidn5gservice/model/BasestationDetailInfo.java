package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Detail of a base station: whether it reported at the latest minute, and its latest packet-loss and shutdown times.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class BasestationDetailInfo {
    private Boolean isAlive;
    private Long lastPacketLossTime;
    private Long lastShutdownTime;
}
