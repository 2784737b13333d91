/*
 * Endpoint of a ping configuration, used as the source and destination of PingConfInfo; Jackson
 * fills the strings and drops unknown properties.
 */
package com.huawei.nce.analyzer.anlycommon.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@ToString
public class NodeInfo {
    private String nodeResId;
    private String neResId;
    private String accessType;
    private String ipAddress;
    private String ipAddressFamilyType;
}
