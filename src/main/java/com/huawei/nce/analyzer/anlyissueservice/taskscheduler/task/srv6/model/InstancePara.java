/*
 * Carries the parameters of one measurement instance as a JSON object: addresses and masks, ports,
 * protocol, VRF, tunnel and peer locator data, test type, interval, bound interfaces, and loss and
 * delay measurement settings. Jackson reads and writes the private fields directly, and each
 * getter and setter repeats the same @JsonProperty name, so the JSON key stays the same whichever
 * route Jackson takes. Keys come in two styles, hyphenated such as "src-ip" and camelCase such as
 * "tunnelType", and senders must match them exactly. Unknown keys are ignored on input. The @Size,
 * @Min and @Max bounds take effect only when a Bean Validation validator is run on the object.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

/**
 * Instance Para下发接口模型类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InstancePara {
    /**
     * 方向
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("direction")
    private String direction = null;

    /**
     * IP版本
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("ip-version")
    private String ipVersion = null;

    /**
     * 源地址
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("src-ip")
    private String srcIp = null;

    /**
     * 源地址掩码
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("src-mask")
    private String srcMask = null;

    /**
     * 目的地址
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("dest-ip")
    private String destIp = null;

    /**
     * 目的地址掩码
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("dest-mask")
    private String destMask = null;

    /**
     * 源端口
     */
    @Min(-1L)
    @Max(2147483647L)
    @Valid
    @JsonProperty("src-port")
    private Integer srcPort = null;

    /**
     * 目的端口
     */
    @Min(-1L)
    @Max(2147483647L)
    @Valid
    @JsonProperty("dest-port")
    private Integer destPort = null;

    /**
     * 协议
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("protocol")
    private String protocol = null;

    /**
     * VRF名字
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("vrf-name")
    private String vrfName = null;

    /**
     * 隧道类型
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("tunnelType")
    private String tunnelType = null;

    /**
     * 地址族
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("peerAddrFamily")
    private String peerAddrFamily = null;

    /**
     * 对端地址
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("peerIpAddress")
    private String peerIpAddress = null;
    /**
     * 对端Locator地址
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("peerLocatorAddr")
    private String peerLocatorAddr = null;
    /**
     * 掩码长度
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("locatorMaskLen")
    private String locatorMaskLen = null;


    /**
     * 测试类型
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("test-type")
    private String testType = null;

    /**
     * 测试周期
     */
    @Min(-1L)
    @Max(2147483647L)
    @Valid
    @JsonProperty("interval")
    private Integer interval = null;

    /**
     * 绑定的接口
     */
    @Valid
    @JsonProperty("bind-interface")
    private List<String> bindInterface = new ArrayList<>();

    /**
     * 丢包测量
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("lost-measure")
    private String lostMeasure = null;

    /**
     * 时延测量
     */
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("delay-measuer")
    private String delayMeasuer = null;

    /**
     * The no-argument constructor lets Jackson create the object before it fills the fields. Every
     * scalar field starts as null and bindInterface starts as an empty list, so a key absent from
     * the input leaves null rather than a default value.
     */
    public InstancePara() {
    }

    @JsonProperty("direction")
    public String getDirection() {
        return direction;
    }

    @JsonProperty("ip-version")
    public String getIpVersion() {
        return ipVersion;
    }

    @JsonProperty("src-ip")
    public String getSrcIp() {
        return srcIp;
    }

    @JsonProperty("src-mask")
    public String getSrcMask() {
        return srcMask;
    }

    @JsonProperty("dest-ip")
    public String getDestIp() {
        return destIp;
    }

    @JsonProperty("dest-mask")
    public String getDestMask() {
        return destMask;
    }

    /**
     * Ports pass validation from -1 up to Integer.MAX_VALUE. A JSON number beyond int range fails
     * in Jackson while binding, before any validator sees it.
     */
    @JsonProperty("src-port")
    public Integer getSrcPort() {
        return srcPort;
    }

    @JsonProperty("dest-port")
    public Integer getDestPort() {
        return destPort;
    }

    @JsonProperty("protocol")
    public String getProtocol() {
        return protocol;
    }

    @JsonProperty("vrf-name")
    public String getVrfName() {
        return vrfName;
    }

    @JsonProperty("tunnelType")
    public String getTunnelType() {
        return tunnelType;
    }

    @JsonProperty("peerAddrFamily")
    public String getPeerAddrFamily() {
        return peerAddrFamily;
    }

    @JsonProperty("peerIpAddress")
    public String getPeerIpAddress() {
        return peerIpAddress;
    }

    @JsonProperty("peerLocatorAddr")
    public String getPeerLocatorAddr() {
        return peerLocatorAddr;
    }

    @JsonProperty("locatorMaskLen")
    public String getLocatorMaskLen() {
        return locatorMaskLen;
    }

    @JsonProperty("test-type")
    public String getTestType() {
        return testType;
    }

    /**
     * Interval has the same bounds as the ports: -1 through 2147483647.
     */
    @JsonProperty("interval")
    public Integer getInterval() {
        return interval;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this object. It is an
     * empty list unless a setter or JSON input has replaced it.
     */
    @JsonProperty("bind-interface")
    public List<String> getBindInterface() {
        return bindInterface;
    }

    @JsonProperty("lost-measure")
    public String getLostMeasure() {
        return lostMeasure;
    }

    @JsonProperty("delay-measuer")
    public String getDelayMeasuer() {
        return delayMeasuer;
    }

    @JsonProperty("direction")
    public void setDirection(String direction) {
        this.direction = direction;
    }

    @JsonProperty("ip-version")
    public void setIpVersion(String ipVersion) {
        this.ipVersion = ipVersion;
    }

    @JsonProperty("src-ip")
    public void setSrcIp(String srcIp) {
        this.srcIp = srcIp;
    }

    @JsonProperty("src-mask")
    public void setSrcMask(String srcMask) {
        this.srcMask = srcMask;
    }

    @JsonProperty("dest-ip")
    public void setDestIp(String destIp) {
        this.destIp = destIp;
    }

    @JsonProperty("dest-mask")
    public void setDestMask(String destMask) {
        this.destMask = destMask;
    }

    @JsonProperty("src-port")
    public void setSrcPort(Integer srcPort) {
        this.srcPort = srcPort;
    }

    @JsonProperty("dest-port")
    public void setDestPort(Integer destPort) {
        this.destPort = destPort;
    }

    @JsonProperty("protocol")
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    @JsonProperty("vrf-name")
    public void setVrfName(String vrfName) {
        this.vrfName = vrfName;
    }

    @JsonProperty("tunnelType")
    public void setTunnelType(String tunnelType) {
        this.tunnelType = tunnelType;
    }

    @JsonProperty("peerAddrFamily")
    public void setPeerAddrFamily(String peerAddrFamily) {
        this.peerAddrFamily = peerAddrFamily;
    }

    @JsonProperty("peerIpAddress")
    public void setPeerIpAddress(String peerIpAddress) {
        this.peerIpAddress = peerIpAddress;
    }

    @JsonProperty("peerLocatorAddr")
    public void setPeerLocatorAddr(String peerLocatorAddr) {
        this.peerLocatorAddr = peerLocatorAddr;
    }

    @JsonProperty("locatorMaskLen")
    public void setLocatorMaskLen(String locatorMaskLen) {
        this.locatorMaskLen = locatorMaskLen;
    }

    @JsonProperty("test-type")
    public void setTestType(String testType) {
        this.testType = testType;
    }

    @JsonProperty("interval")
    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    /**
     * Stores the given reference as is. Passing null, or JSON "bind-interface": null, replaces the
     * default empty list with null. Later edits the caller makes to the passed list show through
     * here.
     */
    @JsonProperty("bind-interface")
    public void setBindInterface(List<String> bindInterface) {
        this.bindInterface = bindInterface;
    }

    @JsonProperty("lost-measure")
    public void setLostMeasure(String lostMeasure) {
        this.lostMeasure = lostMeasure;
    }

    /**
     * The JSON key is exactly "delay-measuer". Renaming it on one side only would make the other
     * side's key unknown, and because unknown keys are ignored, the value would silently stay
     * null.
     */
    @JsonProperty("delay-measuer")
    public void setDelayMeasuer(String delayMeasuer) {
        this.delayMeasuer = delayMeasuer;
    }
}
