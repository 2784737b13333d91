/*
 * Carries the settings for one flow monitoring instance as a plain mutable bean: direction, source
 * and destination address and mask, ports, protocol, VRF, interval, bound interfaces, the plr and
 * delay enable flags, IP version and test type. Every value except bindInterface is a String, so
 * masks, ports, protocol and flags arrive unparsed, and nothing here checks their format or range.
 * No equals or hashCode is defined, so two instances holding the same values are still unequal and
 * hash by identity.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.List;

public class InstanceParam {
    private String direction;

    private String sourceIp;

    /**
     * Masks and ports are text here, while FlowMeasure keeps the same kinds of values as Integer.
     * Moving values between the two means parsing, which fails on non-numeric text.
     */
    private String sourceMask;

    private String destinationIp;

    private String destinationMask;

    private String sourcePort;

    private String destinationPort;

    private String protocol;

    private String vrfName;

    /**
     * The interval is free text; no unit or range is enforced.
     */
    private String interval;

    /**
     * Starts null, not as an empty list, and the getter returns whatever list was set, by
     * reference. Callers must check for null before iterating.
     */
    private List<String> bindInterface;

    /**
     * Kept as a String, not a boolean, so whatever text the caller sets is stored and printed as
     * it is.
     */
    private String plrMeasureEnable;

    private String delayMeasureEnable;

    private String ipVersion;

    private String testType;

    public String getDirection() {
        return this.direction;
    }

    public String getSourceIp() {
        return this.sourceIp;
    }

    public String getSourceMask() {
        return this.sourceMask;
    }

    public String getDestinationIp() {
        return this.destinationIp;
    }

    public String getDestinationMask() {
        return this.destinationMask;
    }

    public String getSourcePort() {
        return this.sourcePort;
    }

    public String getDestinationPort() {
        return this.destinationPort;
    }

    public String getProtocol() {
        return this.protocol;
    }

    public String getVrfName() {
        return this.vrfName;
    }

    public String getInterval() {
        return this.interval;
    }

    public List<String> getBindInterface() {
        return this.bindInterface;
    }

    public String getPlrMeasureEnable() {
        return this.plrMeasureEnable;
    }

    public String getDelayMeasureEnable() {
        return this.delayMeasureEnable;
    }

    public String getIpVersion() {
        return this.ipVersion;
    }

    public String getTestType() {
        return this.testType;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setSourceIp(String sourceIp) {
        this.sourceIp = sourceIp;
    }

    public void setSourceMask(String sourceMask) {
        this.sourceMask = sourceMask;
    }

    public void setDestinationIp(String destinationIp) {
        this.destinationIp = destinationIp;
    }

    public void setDestinationMask(String destinationMask) {
        this.destinationMask = destinationMask;
    }

    public void setSourcePort(String sourcePort) {
        this.sourcePort = sourcePort;
    }

    public void setDestinationPort(String destinationPort) {
        this.destinationPort = destinationPort;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setVrfName(String vrfName) {
        this.vrfName = vrfName;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setBindInterface(List<String> bindInterface) {
        this.bindInterface = bindInterface;
    }

    public void setPlrMeasureEnable(String plrMeasureEnable) {
        this.plrMeasureEnable = plrMeasureEnable;
    }

    public void setDelayMeasureEnable(String delayMeasureEnable) {
        this.delayMeasureEnable = delayMeasureEnable;
    }

    public void setIpVersion(String ipVersion) {
        this.ipVersion = ipVersion;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    @Override
    public String toString() {
        // Prints all 15 fields. bindInterface is rendered by the list's own toString, or as "null"
        // when unset.
        return "InstanceParam(direction=" + this.getDirection() + ", sourceIp=" + this.getSourceIp() + ", sourceMask=" + this.getSourceMask() + ", destinationIp=" + this.getDestinationIp() + ", destinationMask=" + this.getDestinationMask() + ", sourcePort=" + this.getSourcePort() + ", destinationPort=" + this.getDestinationPort() + ", protocol=" + this.getProtocol() + ", vrfName=" + this.getVrfName() + ", interval=" + this.getInterval() + ", bindInterface=" + this.getBindInterface() + ", plrMeasureEnable=" + this.getPlrMeasureEnable() + ", delayMeasureEnable=" + this.getDelayMeasureEnable() + ", ipVersion=" + this.getIpVersion() + ", testType=" + this.getTestType() + ")";
    }
}
