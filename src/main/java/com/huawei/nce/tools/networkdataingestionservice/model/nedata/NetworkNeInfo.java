/*
 * Maps one network-element record from JSON. Jackson reads and writes the fields directly, because
 * getters and setters are hidden from auto-detection. Unknown keys are skipped, so input with
 * extra properties still parses. Four properties arrive under dotted Qx keys and are renamed onto
 * Java fields.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.nedata;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NetworkNeInfo
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetworkNeInfo {
    private String resId;
    private String name;
    private String ipAddress;
    private String detailDevTypeName;
    private String version;
    private String nativeId;
    /**
     * A primitive long, so a missing or null key leaves 0 rather than null. The int fields below
     * behave the same way.
     */
    @JsonProperty("Qx.physicalId")
    private long qxPhysicalId;
    @JsonProperty("Qx.isGateway")
    private int qxGateWayFlag;
    @JsonProperty("Qx.port")
    private int qxPort;
    /**
     * String form of a physical id, stored alongside the numeric qxPhysicalId. The two are read
     * independently of each other.
     */
    @JsonProperty("Qx.strPhyNeId")
    private String strPhyNeId;

    public String getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getDetailDevTypeName() {
        return detailDevTypeName;
    }

    public String getVersion() {
        return version;
    }

    public String getNativeId() {
        return nativeId;
    }

    public long getQxPhysicalId() {
        return qxPhysicalId;
    }

    public int getQxGateWayFlag() {
        return qxGateWayFlag;
    }

    public int getQxPort() {
        return qxPort;
    }

    public String getStrPhyNeId() {
        return strPhyNeId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setDetailDevTypeName(String detailDevTypeName) {
        this.detailDevTypeName = detailDevTypeName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    @JsonProperty("Qx.physicalId")
    public void setQxPhysicalId(long qxPhysicalId) {
        this.qxPhysicalId = qxPhysicalId;
    }

    @JsonProperty("Qx.isGateway")
    public void setQxGateWayFlag(int qxGateWayFlag) {
        this.qxGateWayFlag = qxGateWayFlag;
    }

    @JsonProperty("Qx.port")
    public void setQxPort(int qxPort) {
        this.qxPort = qxPort;
    }

    @JsonProperty("Qx.strPhyNeId")
    public void setStrPhyNeId(String strPhyNeId) {
        this.strPhyNeId = strPhyNeId;
    }
}
