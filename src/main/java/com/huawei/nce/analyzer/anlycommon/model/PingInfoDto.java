/*
 * Flattened ping event combining source and destination node and interface data, error details,
 * loss rate and a queried flag. Equality and hash read only eventId, direction, testCaseId and
 * testCaseOid straight from the fields. As a result, two events that differ only in loss rate or
 * resultQueried count as duplicates in a set.
 */
package com.huawei.nce.analyzer.anlycommon.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@ToString
@EqualsAndHashCode(of = {"eventId", "direction", "testCaseId", "testCaseOid"}, doNotUseGetters = true)
public class PingInfoDto {
    private String eventId;
    private long eventTime;
    private String direction;
    private int testCaseId;
    private String testCaseOid;
    private int errorCode;
    private String errorInformation;
    private String srcNodeId;
    private String srcNodeName;
    private String srcInterfaceId;
    private String srcInterfaceName;
    private String dstNodeId;
    private String dstNodeName;
    private String dstInterfaceId;
    private String dstInterfaceName;
    private double lossRate;
    private boolean resultQueried;
    private String resourceId;
    private String metricId;
}
