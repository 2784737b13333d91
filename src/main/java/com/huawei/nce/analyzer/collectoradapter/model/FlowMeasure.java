/*
 * Describes one measured flow as a mutable bean: IP version, source and destination address and
 * mask, protocol, ports, VRF name, interface id, interval, measure type and delay setting. Value
 * equality covers all 13 fields, because equals and hashCode read the same getters, so two
 * instances with identical fields act as the same key in a map or set. Changing a field after the
 * object is stored in a hash-based collection changes its hash, and lookups there would then miss
 * it.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.Objects;

public class FlowMeasure {

    private String ipVersion;
    private String srcIp;
    private String destIp;
    private Integer srcMask;
    private Integer destMask;
    private Integer protocol;
    private Integer srcPort;
    private Integer destPort;
    private String vrfName;
    private String interfaceUUID;
    private String interval;//探测间隔
    private String measureType; //探测模式
    private String delayMeasure;

    public String getIpVersion() {
        return this.ipVersion;
    }

    public String getSrcIp() {
        return this.srcIp;
    }

    public String getDestIp() {
        return this.destIp;
    }

    public Integer getSrcMask() {
        return this.srcMask;
    }

    public Integer getDestMask() {
        return this.destMask;
    }

    public Integer getProtocol() {
        return this.protocol;
    }

    public Integer getSrcPort() {
        return this.srcPort;
    }

    public Integer getDestPort() {
        return this.destPort;
    }

    public String getVrfName() {
        return this.vrfName;
    }

    public String getInterfaceUUID() {
        return this.interfaceUUID;
    }

    public String getInterval() {
        return this.interval;
    }

    public String getMeasureType() {
        return this.measureType;
    }

    public String getDelayMeasure() {
        return this.delayMeasure;
    }

    public void setIpVersion(String ipVersion) {
        this.ipVersion = ipVersion;
    }

    public void setSrcIp(String srcIp) {
        this.srcIp = srcIp;
    }

    public void setDestIp(String destIp) {
        this.destIp = destIp;
    }

    public void setSrcMask(Integer srcMask) {
        this.srcMask = srcMask;
    }

    public void setDestMask(Integer destMask) {
        this.destMask = destMask;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public void setSrcPort(Integer srcPort) {
        this.srcPort = srcPort;
    }

    public void setDestPort(Integer destPort) {
        this.destPort = destPort;
    }

    public void setVrfName(String vrfName) {
        this.vrfName = vrfName;
    }

    public void setInterfaceUUID(String interfaceUUID) {
        this.interfaceUUID = interfaceUUID;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setMeasureType(String measureType) {
        this.measureType = measureType;
    }

    public void setDelayMeasure(String delayMeasure) {
        this.delayMeasure = delayMeasure;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FlowMeasure)) {
            return false;
        }
        FlowMeasure other = (FlowMeasure) o;
        // canEqual lets a subclass that overrides it refuse equality with plain FlowMeasure
        // instances. Asking the other object keeps equals symmetric when only one side is such a
        // subclass.
        if (!other.canEqual(this)) {
            return false;
        }
        // Objects.equals treats two nulls as equal and compares the Integer fields by value, so
        // masks, protocol and ports match on their number, not on object identity.
        return Objects.equals(this.getIpVersion(), other.getIpVersion())
                && Objects.equals(this.getSrcIp(), other.getSrcIp())
                && Objects.equals(this.getDestIp(), other.getDestIp())
                && Objects.equals(this.getSrcMask(), other.getSrcMask())
                && Objects.equals(this.getDestMask(), other.getDestMask())
                && Objects.equals(this.getProtocol(), other.getProtocol())
                && Objects.equals(this.getSrcPort(), other.getSrcPort())
                && Objects.equals(this.getDestPort(), other.getDestPort())
                && Objects.equals(this.getVrfName(), other.getVrfName())
                && Objects.equals(this.getInterfaceUUID(), other.getInterfaceUUID())
                && Objects.equals(this.getInterval(), other.getInterval())
                && Objects.equals(this.getMeasureType(), other.getMeasureType())
                && Objects.equals(this.getDelayMeasure(), other.getDelayMeasure());
    }

    /**
     * A subclass that adds fields to equals should override this to accept only its own type, so
     * it never counts as equal to a plain FlowMeasure.
     */
    protected boolean canEqual(Object other) {
        return other instanceof FlowMeasure;
    }

    @Override
    public int hashCode() {
        // The order of this array fixes the hash. It must not hold a field that equals ignores, or
        // two equal objects could get different hashes.
        Object[] values = {this.getIpVersion(), this.getSrcIp(), this.getDestIp(), this.getSrcMask(),
                this.getDestMask(), this.getProtocol(), this.getSrcPort(), this.getDestPort(), this.getVrfName(),
                this.getInterfaceUUID(), this.getInterval(), this.getMeasureType(), this.getDelayMeasure()};
        int result = 1;
        for (Object value : values) {
            // null 字段按 43 参与计算
            result = result * 59 + (value == null ? 43 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        return "FlowMeasure(ipVersion=" + this.getIpVersion() + ", srcIp=" + this.getSrcIp() + ", destIp=" + this.getDestIp() + ", srcMask=" + this.getSrcMask() + ", destMask=" + this.getDestMask() + ", protocol=" + this.getProtocol() + ", srcPort=" + this.getSrcPort() + ", destPort=" + this.getDestPort() + ", vrfName=" + this.getVrfName() + ", interfaceUUID=" + this.getInterfaceUUID() + ", interval=" + this.getInterval() + ", measureType=" + this.getMeasureType() + ", delayMeasure=" + this.getDelayMeasure() + ")";
    }
}
