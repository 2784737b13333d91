/*
 * Holds one network element record read from JSON. Auto-detection sees fields of any visibility
 * and no unannotated getters or setters, so plain members bind through their fields under keys
 * equal to the field names. Unknown keys are skipped rather than failing the read. The four Qx
 * members bind under the dotted keys given by JsonProperty, the same strings
 * EnumNetworkNeProperties holds, so a record can be requested and read with one set of names.
 */
package com.huawei.nce.collector.common.nedata.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 网络资源信息。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetworkNeInfo {

    private String resId;
    private String name;
    private String ipAddress;
    private String detailDevTypeName;
    private String version;
    private String nativeId;

    /**
     * Primitive long, so a record without "Qx.physicalId" reads as 0 rather than null.
     */
    @JsonProperty("Qx.physicalId")
    private long qxPhysicalId;

    /**
     * Holds the "Qx.isGateway" value as an int; an absent key leaves 0, which cannot be told apart
     * from an explicit 0.
     */
    @JsonProperty("Qx.isGateway")
    private int qxGateWayFlag;


    /**
     * Also primitive, so a missing "Qx.port" reads as 0.
     */
    @JsonProperty("Qx.port")
    private int qxPort;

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

    /**
     * The setter repeats its field's dotted name; keep both annotations equal when changing a key
     * so they stay one JSON property.
     */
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
