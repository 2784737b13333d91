/*
 * Carries one network flow's measurement request (addresses, masks, ports, protocol, VRF,
 * interface, interval and measure type) to and from JSON under hyphenated keys. Jackson reads and
 * writes the fields directly, because auto-detection sees every field but no getter or setter.
 * Setters tagged @JsonProperty are still used as explicit setters. The Bean Validation annotations
 * take effect only when a validator runs, while the port and protocol setters filter values on
 * direct Java calls. Unknown JSON keys are dropped.
 */
package com.huawei.cloudsop.anlymodelservice.model.req;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 流的监控对象
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class FlowMeasure {
    private static final int MAX_PORT = 65535;

    private static final int MAX_PROTOCOL = 255;
    /**
     * Carries no validation annotation, so a missing ip-version stays null.
     */
    @JsonProperty("ip-version")
    private IpVersionEnum ipVersion = null;

    @Size(min = 0, max = 255)
    @NotNull
    @Valid
    @JsonProperty("src-ip")
    private String srcIp = null;

    /**
     * Only the validation annotations check masks. setSrcMask and setDestMask store any value.
     */
    @Min(1L)
    @Max(128L)
    @Valid
    @JsonProperty("src-mask")
    private Integer srcMask = null;

    /**
     * Follows the same rules as srcIp: it is required and at most 255 characters long.
     */
    @Size(min = 0, max = 255)
    @NotNull
    @Valid
    @JsonProperty("dest-ip")
    private String destIp = null;

    /**
     * Has the same 1..128 bound as srcMask.
     */
    @Min(1L)
    @Max(128L)
    @Valid
    @JsonProperty("dest-mask")
    private Integer destMask = null;

    @Min(1L)
    @Max(MAX_PORT)
    @Valid
    @JsonProperty("src-port")
    private Integer srcPort = null;

    @Min(1L)
    @Max(MAX_PORT)
    @Valid
    @JsonProperty("dest-port")
    private Integer destPort = null;

    /**
     * Like the ports, JSON writes this field directly, so setProtocol's filter applies only to
     * Java callers.
     */
    @Min(0L)
    @Max(254L)
    @Valid
    @JsonProperty("protocol")
    private Integer protocol = null;

    /**
     * Optional; null passes validation, but an empty string fails the minimum length of 1.
     */
    @Size(min = 1, max = 31)
    @Valid
    @JsonProperty("vrf-name")
    private String vrfName = null;

    /**
     * Has no explicit initializer, yet still starts as null like the other fields.
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("interface-uuid")
    private String interfaceUUID;

    @JsonProperty("interval")
    private IntervalEnum interval;

    @JsonProperty("measure-type")
    private MeasureTypeEnum measureType = null;

    /**
     * Accepts 1..65534. Null or out-of-range input is ignored silently and leaves the previous
     * value, e.g. 0 and 65535 are dropped.
     */
    public void setSrcPort(Integer srcPort) {
        if (Objects.nonNull(srcPort) && srcPort > 0 && srcPort < MAX_PORT) {
            this.srcPort = srcPort;
        }
    }

    /**
     * Uses the same filter as setSrcPort: it stores 1..65534 and silently ignores null, 0 and
     * 65535.
     */
    public void setDestPort(Integer destPort) {
        if (Objects.nonNull(destPort) && destPort > 0 && destPort < MAX_PORT) {
            this.destPort = destPort;
        }
    }

    /**
     * Accepts 0..254. Null, negative values and 255 leave the previous value.
     */
    public void setProtocol(Integer protocol) {
        if (Objects.nonNull(protocol) && protocol >= 0 && protocol < MAX_PROTOCOL) {
            this.protocol = protocol;
        }
    }

    public IpVersionEnum getIpVersion() {
        return this.ipVersion;
    }

    public String getSrcIp() {
        return this.srcIp;
    }

    public Integer getSrcMask() {
        return this.srcMask;
    }

    public String getDestIp() {
        return this.destIp;
    }

    public Integer getDestMask() {
        return this.destMask;
    }

    public Integer getSrcPort() {
        return this.srcPort;
    }

    public Integer getDestPort() {
        return this.destPort;
    }

    public Integer getProtocol() {
        return this.protocol;
    }

    public String getVrfName() {
        return this.vrfName;
    }

    public String getInterfaceUUID() {
        return this.interfaceUUID;
    }

    public IntervalEnum getInterval() {
        return this.interval;
    }

    public MeasureTypeEnum getMeasureType() {
        return this.measureType;
    }

    @JsonProperty("ip-version")
    public void setIpVersion(IpVersionEnum ipVersion) {
        this.ipVersion = ipVersion;
    }

    @JsonProperty("src-ip")
    public void setSrcIp(String srcIp) {
        this.srcIp = srcIp;
    }

    @JsonProperty("src-mask")
    public void setSrcMask(Integer srcMask) {
        this.srcMask = srcMask;
    }

    @JsonProperty("dest-ip")
    public void setDestIp(String destIp) {
        this.destIp = destIp;
    }

    @JsonProperty("dest-mask")
    public void setDestMask(Integer destMask) {
        this.destMask = destMask;
    }

    @JsonProperty("vrf-name")
    public void setVrfName(String vrfName) {
        this.vrfName = vrfName;
    }

    @JsonProperty("interface-uuid")
    public void setInterfaceUUID(String interfaceUUID) {
        this.interfaceUUID = interfaceUUID;
    }

    @JsonProperty("interval")
    public void setInterval(IntervalEnum interval) {
        this.interval = interval;
    }

    @JsonProperty("measure-type")
    public void setMeasureType(MeasureTypeEnum measureType) {
        this.measureType = measureType;
    }

    /**
     * Serialised in lower case, e.g. IPV4 as "ipv4".
     */
    public enum IpVersionEnum {
        @JsonProperty("ipv4")
        IPV4,

        @JsonProperty("ipv6")
        IPV6;
    }

    /**
     * Maps to the JSON values "e2e" and "trace".
     */
    public enum MeasureTypeEnum {
        @JsonProperty("e2e")
        E2E,

        @JsonProperty("trace")
        TRACE;
    }

    /**
     * JSON values are the lower-case constant names, e.g. INTERVAL300 as "interval300".
     */
    public enum IntervalEnum {
        @JsonProperty("interval10")
        INTERVAL10,

        @JsonProperty("interval30")
        INTERVAL30,

        @JsonProperty("interval60")
        INTERVAL60,

        @JsonProperty("interval300")
        INTERVAL300;
    }
}
