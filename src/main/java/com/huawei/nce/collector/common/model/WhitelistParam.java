package com.huawei.nce.collector.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * One whitelist entry: the address (and MAC, where the receiver checks it) of an NE allowed to
 * report data. Equal entries collapse in the whitelist sets.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhitelistParam {
    private String ip;

    private String mac;
}
