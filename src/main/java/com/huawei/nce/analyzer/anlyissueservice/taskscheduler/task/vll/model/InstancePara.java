/*
 * Holds the parameters of one flow instance as a Jackson-mapped bean, with each field bound to a
 * fixed JSON key that mixes hyphenated and camelCase spellings. Jackson reads JSON straight into
 * the annotated fields and writes JSON through the annotated getters, while the plain setters
 * serve Java callers. Both routes touch the same fields, so a value set either way is seen the
 * same way by the other. The length limits on five tunnel and peer strings take effect only when a
 * Bean Validation validator is run on the object.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InstancePara {
    /**
     * This is a primitive int, so a JSON document without instType reads as 0 rather than null,
     * and callers cannot tell a missing value from an explicit 0.
     */
    @Valid
    @JsonProperty("instType")
    private int instType;

    @Valid
    @JsonProperty("direction")
    private String direction;

    /**
     * This and the other Integer fields are boxed, so a missing key leaves them null, and unboxing
     * them without a null check throws NullPointerException.
     */
    @Valid
    @JsonProperty("dscp")
    private Integer dscp;

    @Valid
    @JsonProperty("vlan")
    private Integer vlan;

    @Valid
    @JsonProperty("messCheck")
    private Integer messCheck;

    @Valid
    @JsonProperty("flowid")
    private Integer flowid;

    @Valid
    @JsonProperty("ip-version")
    private String ipVersion;

    @Valid
    @JsonProperty("src-ip")
    private String srcIp;

    @Valid
    @JsonProperty("src-mask")
    private String srcMask;

    @Valid
    @JsonProperty("dest-ip")
    private String destIp;

    @Valid
    @JsonProperty("dest-mask")
    private String destMask;

    @Valid
    @JsonProperty("src-port")
    private String srcPort;

    @Valid
    @JsonProperty("dest-port")
    private String destPort;

    @Valid
    @JsonProperty("protocol")
    private String protocol;

    @Valid
    @JsonProperty("vrf-name")
    private String vrfName;

    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("tunnelType")
    private String tunnelType;

    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("peerAddrFamily")
    private String peerAddrFamily;

    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("peerIpAddress")
    private String peerIpAddress;

    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("peerLocatorAddr")
    private String peerLocatorAddr;

    /**
     * The value is held as text, so the 0 to 255 bound limits the length of the string, not the
     * number it spells; for example "300" passes because it has three characters.
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("locatorMaskLen")
    private String locatorMaskLen;

    @Valid
    @JsonProperty("test-type")
    private String testType;

    @Valid
    @JsonProperty("interval")
    private Integer interval;

    /**
     * The list starts empty, so an object built in Java, or read from JSON without this key,
     * returns an empty list rather than null. An explicit JSON null still replaces it with null.
     */
    @Valid
    @JsonProperty("bind-interface")
    private List<String> bindInterface = new ArrayList<>();

    @Valid
    @JsonProperty("lost-measure")
    private String lostMeasure;

    /**
     * The key is exactly "delay-measuer", matching the field and accessor names. A sender must use
     * that spelling for the value to be bound.
     */
    @Valid
    @JsonProperty("delay-measuer")
    private String delayMeasuer;

    @Valid
    @JsonProperty("evpl-id")
    private String evplId;

    @Valid
    @JsonProperty("delayPerPacketEnable")
    private Integer delayPerPacketEnable;

    @Valid
    @JsonProperty("vpws-interface")
    private String vpwsInterface;

    @JsonProperty("instType")
    public int getInstType() {
        return instType;
    }

    /**
     * The setters have no annotation, so Jackson does not call them and writes the fields directly
     * instead. They exist for Java callers and perform no checks.
     */
    public void setInstType(int instType) {
        this.instType = instType;
    }

    @JsonProperty("direction")
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @JsonProperty("dscp")
    public Integer getDscp() {
        return dscp;
    }

    public void setDscp(Integer dscp) {
        this.dscp = dscp;
    }

    @JsonProperty("vlan")
    public Integer getVlan() {
        return vlan;
    }

    public void setVlan(Integer vlan) {
        this.vlan = vlan;
    }

    @JsonProperty("messCheck")
    public Integer getMessCheck() {
        return messCheck;
    }

    public void setMessCheck(Integer messCheck) {
        this.messCheck = messCheck;
    }

    @JsonProperty("flowid")
    public Integer getFlowid() {
        return flowid;
    }

    public void setFlowid(Integer flowid) {
        this.flowid = flowid;
    }

    @JsonProperty("ip-version")
    public String getIpVersion() {
        return ipVersion;
    }

    public void setIpVersion(String ipVersion) {
        this.ipVersion = ipVersion;
    }

    @JsonProperty("src-ip")
    public String getSrcIp() {
        return srcIp;
    }

    public void setSrcIp(String srcIp) {
        this.srcIp = srcIp;
    }

    @JsonProperty("src-mask")
    public String getSrcMask() {
        return srcMask;
    }

    public void setSrcMask(String srcMask) {
        this.srcMask = srcMask;
    }

    @JsonProperty("dest-ip")
    public String getDestIp() {
        return destIp;
    }

    public void setDestIp(String destIp) {
        this.destIp = destIp;
    }

    @JsonProperty("dest-mask")
    public String getDestMask() {
        return destMask;
    }

    public void setDestMask(String destMask) {
        this.destMask = destMask;
    }

    @JsonProperty("src-port")
    public String getSrcPort() {
        return srcPort;
    }

    public void setSrcPort(String srcPort) {
        this.srcPort = srcPort;
    }

    @JsonProperty("dest-port")
    public String getDestPort() {
        return destPort;
    }

    public void setDestPort(String destPort) {
        this.destPort = destPort;
    }

    @JsonProperty("protocol")
    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    @JsonProperty("vrf-name")
    public String getVrfName() {
        return vrfName;
    }

    public void setVrfName(String vrfName) {
        this.vrfName = vrfName;
    }

    @JsonProperty("tunnelType")
    public String getTunnelType() {
        return tunnelType;
    }

    public void setTunnelType(String tunnelType) {
        this.tunnelType = tunnelType;
    }

    @JsonProperty("peerAddrFamily")
    public String getPeerAddrFamily() {
        return peerAddrFamily;
    }

    public void setPeerAddrFamily(String peerAddrFamily) {
        this.peerAddrFamily = peerAddrFamily;
    }

    @JsonProperty("peerIpAddress")
    public String getPeerIpAddress() {
        return peerIpAddress;
    }

    public void setPeerIpAddress(String peerIpAddress) {
        this.peerIpAddress = peerIpAddress;
    }

    @JsonProperty("peerLocatorAddr")
    public String getPeerLocatorAddr() {
        return peerLocatorAddr;
    }

    public void setPeerLocatorAddr(String peerLocatorAddr) {
        this.peerLocatorAddr = peerLocatorAddr;
    }

    @JsonProperty("locatorMaskLen")
    public String getLocatorMaskLen() {
        return locatorMaskLen;
    }

    public void setLocatorMaskLen(String locatorMaskLen) {
        this.locatorMaskLen = locatorMaskLen;
    }

    @JsonProperty("test-type")
    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    @JsonProperty("interval")
    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this object.
     */
    @JsonProperty("bind-interface")
    public List<String> getBindInterface() {
        return bindInterface;
    }

    /**
     * Stores the given reference as is; null is accepted and is then returned by the getter.
     */
    public void setBindInterface(List<String> bindInterface) {
        this.bindInterface = bindInterface;
    }

    @JsonProperty("lost-measure")
    public String getLostMeasure() {
        return lostMeasure;
    }

    public void setLostMeasure(String lostMeasure) {
        this.lostMeasure = lostMeasure;
    }

    @JsonProperty("delay-measuer")
    public String getDelayMeasuer() {
        return delayMeasuer;
    }

    public void setDelayMeasuer(String delayMeasuer) {
        this.delayMeasuer = delayMeasuer;
    }

    @JsonProperty("evpl-id")
    public String getEvplId() {
        return evplId;
    }

    public void setEvplId(String evplId) {
        this.evplId = evplId;
    }

    @JsonProperty("delayPerPacketEnable")
    public Integer getDelayPerPacketEnable() {
        return delayPerPacketEnable;
    }

    public void setDelayPerPacketEnable(Integer delayPerPacketEnable) {
        this.delayPerPacketEnable = delayPerPacketEnable;
    }

    @JsonProperty("vpws-interface")
    public String getVpwsInterface() {
        return vpwsInterface;
    }

    public void setVpwsInterface(String vpwsInterface) {
        this.vpwsInterface = vpwsInterface;
    }
}
