/*
 * Models a VRF as a Measurable entity that holds network-element data as plain strings: ids, name,
 * management IP, subtype, version, region and area. It also stores the id of its L3VPN service.
 * The constructor only forwards name and uniqueId to Measurable. Every setter is package-private,
 * so these fields can be written only from classes in this package.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;

/**
 * VRF
 *
 */
@Entity
public class Vrf extends Measurable {
    @Property
    private String l3vpnServiceId;
    /**
     * nodeId and nodeRssUuid are separate fields, and nothing here keeps them in step, so each
     * must be set on its own.
     */
    @Property
    private String nodeId; // 网元ID
    @Property
    private String nodeRssUuid; // 网元ID
    @Property
    private String nodeNativeId; // 网元native_id
    @Property
    private String nodeName; // 网元名称
    @Property
    private String nodeManagementIp; // 网元管理ip
    @Property
    private String detailDeviceSubType; // 设备子类型
    @Property
    private String deviceProductVersion; // 网元版本号
    @Property
    private String regionId; // 区域ID
    @Property
    private String regionName; // 区域名称
    @Property
    private String area2; // 地理位置-二级地区

    /**
     * @param name String
     * @param uniqueId String
     */
    public Vrf(String name, String uniqueId) {
        // Every field starts null after construction.
        super(name, uniqueId);
    }

    public String getL3vpnServiceId() {
        return l3vpnServiceId;
    }

    /**
     * Getters return the stored string directly, or null if its setter was never called.
     */
    public String getNodeId() {
        return nodeId;
    }

    public String getNodeRssUuid() {
        return nodeRssUuid;
    }

    public String getNodeNativeId() {
        return nodeNativeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeManagementIp() {
        return nodeManagementIp;
    }

    public String getDetailDeviceSubType() {
        return detailDeviceSubType;
    }

    public String getDeviceProductVersion() {
        return deviceProductVersion;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getArea2() {
        return area2;
    }

    /**
     * Stores the value as given with no check; null is accepted.
     */
    void setL3vpnServiceId(String l3vpnServiceId) {
        this.l3vpnServiceId = l3vpnServiceId;
    }

    void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    void setNodeRssUuid(String nodeRssUuid) {
        this.nodeRssUuid = nodeRssUuid;
    }

    void setNodeNativeId(String nodeNativeId) {
        this.nodeNativeId = nodeNativeId;
    }

    void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    void setNodeManagementIp(String nodeManagementIp) {
        this.nodeManagementIp = nodeManagementIp;
    }

    void setDetailDeviceSubType(String detailDeviceSubType) {
        this.detailDeviceSubType = detailDeviceSubType;
    }

    void setDeviceProductVersion(String deviceProductVersion) {
        this.deviceProductVersion = deviceProductVersion;
    }

    void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Package-private like every setter in this class.
     */
    void setArea2(String area2) {
        this.area2 = area2;
    }
}
