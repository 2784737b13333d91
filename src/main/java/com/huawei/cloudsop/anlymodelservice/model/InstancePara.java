/*
 * Maps the measurement settings of a flow instance to hyphenated JSON keys such as test-type and
 * bind-interface; keys not listed here are skipped when reading.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * The measurement of a flow instance: test type, direction, the flow's addresses, ports, protocol and VRF, and the interface it is bound to.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstancePara {
    @JsonProperty("test-type")
    private String testType;

    @JsonProperty("direction")
    private String direction;

    /**
     * Primitive int, so a missing interval reads as 0 rather than null.
     */
    @JsonProperty("interval")
    private int interval;

    @JsonProperty("delay-measure")
    private String delayMeasuer;

    @JsonProperty("lost-measure")
    private String lostMeasure;

    @JsonProperty("ip-version")
    private String ipVersion;

    @JsonProperty("src-ip")
    private String srcIp;

    @JsonProperty("src-mask")
    private String srcMask;

    @JsonProperty("dest-ip")
    private String destIp;

    @JsonProperty("dest-mask")
    private String destMask;

    /**
     * Ports are boxed Integers, so unlike interval they can be absent as null.
     */
    @JsonProperty("src-port")
    private Integer srcPort;

    @JsonProperty("dest-port")
    private Integer destPort;

    @JsonProperty("protocol")
    private String protocol;

    @JsonProperty("vrf-name")
    private String vrfName;

    /**
     * A list, so one instance can bind more than one interface.
     */
    @JsonProperty("bind-interface")
    private List<String> bindInterface;
}
