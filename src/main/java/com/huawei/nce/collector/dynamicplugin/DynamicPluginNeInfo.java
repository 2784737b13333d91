/*
 * Holds the properties of one network element passed to a dynamic plugin as a mutable bean, filled
 * through setters and read through getters, and turns them into a ConnectorNeInfo through
 * toConnectorNeInfo. The conversion copies nine of the twelve fields and turns the vendor string
 * into an EnumVendor constant. groupId, localSrcIps and connectors stay only on this object.
 * Getters return the stored references themselves, so changing a list or map fetched from here
 * also changes it here.
 */
package com.huawei.nce.collector.dynamicplugin;

import com.huawei.nce.collector.common.connector.model.ConnectorNeInfo;
import com.huawei.nce.collector.common.model.EnumVendor;

import java.util.List;
import java.util.Map;

/**
 * 动态插件网元信息
 */
public class DynamicPluginNeInfo {
    /**
     * 接入中心分配的唯一标识
     */
    private String uuid;
    /**
     * 采集器启动时分配给每个网元的组Id
     */
    private String groupId;
    /**
     * 当前channel连接的物理网元编号
     */
    private String phyNeId;
    /**
     * 是否是网关类型的网元
     */
    private Boolean gateWayFlag;
    /**
     * 物理网元IP
     */
    private String gatewayIp;
    /**
     * 当前channel连接的物理网元IP
     */
    private String ip;
    /**
     * 本地ip列表，为预留字段
     */
    private List<String> localSrcIps;
    /**
     * 网元厂商
     */
    private String vendor;
    /**
     * 网元类型
     */
    private String productType;
    /**
     * 网元版本
     */
    private String productVersion;
    /**
     * 网元名称
     */
    private String sysName;
    /**
     * uuid: conncetor对象映射表 --适用于一链多连的网元
     */
    private Map<String, String> connectors;

    /**
     * 转换为ConnectorNeInfo实例
     *
     * @return ConnectorNeInfo实例
     */
    public ConnectorNeInfo toConnectorNeInfo() {
        // Builds a new ConnectorNeInfo on each call, so setter calls made on this object
        // afterwards do not reach a result that was already returned.
        ConnectorNeInfo connectorNeInfo = new ConnectorNeInfo();
        connectorNeInfo.setIp(ip);
        connectorNeInfo.setUuid(uuid);
        connectorNeInfo.setProductType(productType);
        connectorNeInfo.setProductVersion(productVersion);
        // sysName goes into the target's setSysname, whose name differs from this field only in
        // case.
        connectorNeInfo.setSysname(sysName);
        // Enum.valueOf needs vendor to match a constant name exactly, case included. A null vendor
        // throws NullPointerException, and an unknown or differently cased name throws
        // IllegalArgumentException, so the conversion fails and returns nothing.
        connectorNeInfo.setVendor(EnumVendor.valueOf(vendor));
        connectorNeInfo.setGateWayFlag(gateWayFlag);
        connectorNeInfo.setPhyNeId(phyNeId);
        connectorNeInfo.setGatewayIp(gatewayIp);
        return connectorNeInfo;
    }

    /**
     * 返回网元唯一标识
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * 返回groupId
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * 返回物理网元编号
     */
    public String getPhyNeId() {
        return phyNeId;
    }

    /**
     * 返回是否是网关的标识
     */
    public Boolean getGateWayFlag() {
        // Returns null rather than false when the flag was never set, because the field is a
        // Boolean wrapper.
        return gateWayFlag;
    }

    /**
     * 返回物理网元Ip
     */
    public String getGatewayIp() {
        return gatewayIp;
    }

    /**
     * 返回逻辑网元Ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * 返回本地Ip列表
     */
    public List<String> getLocalSrcIps() {
        // Returns the stored list itself, or null if it was never set; toConnectorNeInfo does not
        // carry it over.
        return localSrcIps;
    }

    /**
     * 返回厂商
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * 返回网元类型
     */
    public String getProductType() {
        return productType;
    }

    /**
     * 返回网元版本
     */
    public String getProductVersion() {
        return productVersion;
    }

    /**
     * 返回网元名称
     */
    public String getSysName() {
        return sysName;
    }

    /**
     * 返回一链多连的子连接
     */
    public Map<String, String> getConnectors() {
        // Returns the stored map itself, or null if it was never set; toConnectorNeInfo leaves it
        // out, so these mappings can only be read through this getter.
        return connectors;
    }

    /**
     * 设置uuid
     *
     * @param uuid 网元唯一标识
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 设置GroupId
     *
     * @param groupId 网元组标识
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 设置 phyNeId
     *
     * @param phyNeId 物理网元编号
     */
    public void setPhyNeId(String phyNeId) {
        this.phyNeId = phyNeId;
    }

    /**
     * 设置 gateWayFlag
     *
     * @param gateWayFlag true or false
     */
    public void setGateWayFlag(Boolean gateWayFlag) {
        this.gateWayFlag = gateWayFlag;
    }

    /**
     * 设置物理网元Ip
     *
     * @param gatewayIp 物理网元Ip
     */
    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    /**
     * 设置逻辑 Ip
     *
     * @param ip 逻辑Ip
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * 设置本地Ip列表 --- 预留字段
     *
     * @param localSrcIps 本机Ip
     */
    public void setLocalSrcIps(List<String> localSrcIps) {
        this.localSrcIps = localSrcIps;
    }

    /**
     * 设置网元厂商
     *
     * @param vendor 厂商名称
     */
    public void setVendor(String vendor) {
        // Stored without a check: a value that is not an EnumVendor constant name is accepted here
        // and fails only later, in toConnectorNeInfo.
        this.vendor = vendor;
    }

    /**
     * 设置网元类型
     *
     * @param productType 网元产品类型
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * 设置网元版本
     *
     * @param productVersion 网元版本
     */
    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    /**
     * 设置网元名称
     *
     * @param sysName 网元名称
     */
    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    /**
     * 设置一链多连的子连接
     *
     * @param connectors 一链多连的子连接
     */
    public void setConnectors(Map<String, String> connectors) {
        this.connectors = connectors;
    }
}
