/*
 * Describes a gateway found in MAC data: a MAC address on a network element within a VSI, together
 * with the port IDs and port objects tied to it. Identity in equals and hashCode rests on the MAC,
 * the element and the VSI alone. Instances that differ only in their ports therefore collapse into
 * one entry when used as hash set members or map keys. Objects are built either with the full
 * constructor or with the no-argument constructor followed by setters.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class GatewayElement {
    /**
     * 网关MAC
     */
    private String gatewayMac;

    /**
     * 设备
     */
    private L2NetworkElement ne;

    /**
     * vsi。 mac表里的vsi字段
     */
    private String vsi;

    /**
     * 接口ID
     */
    private Set<String> portUuids = new HashSet<>(0);

    /**
     * 端口list
     */
    private List<OriginPort> originPorts = new ArrayList<>(0);

    /**
     * Two gateways are equal when MAC, element and VSI match under Objects.equals, so a null on
     * both sides counts as a match. Port UUIDs and the port list are ignored, and because getClass
     * is compared, a subclass instance never equals a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GatewayElement that = (GatewayElement) o;
        return Objects.equals(gatewayMac, that.gatewayMac) &&
                Objects.equals(ne, that.ne) &&
                Objects.equals(vsi, that.vsi);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent. Changing
        // any of them while the object sits in a hash-based collection leaves it filed under its
        // old hash.
        return Objects.hash(gatewayMac, ne, vsi);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GatewayElement{");
        sb.append("gatewayMac='").append(gatewayMac).append('\'');
        // Prints the element's show name rather than the whole element; Objects.toString turns a
        // null show name into an empty string.
        sb.append(", ne=").append(Objects.toString(this.ne.getShowName(), ""));
        sb.append(", vsi='").append(vsi).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public GatewayElement() {
        // dummy constructor
    }

    /**
     * Stores the given set and list by reference in place of the empty defaults, so later changes
     * the caller makes to them are visible here.
     */
    public GatewayElement(String gatewayMac, L2NetworkElement ne, String vsi, Set<String> portUuids,
                          List<OriginPort> originPorts) {
        this.gatewayMac = gatewayMac;
        this.ne = ne;
        this.vsi = vsi;
        this.portUuids = portUuids;
        this.originPorts = originPorts;
    }

    /**
     * 获取 网关MAC
     * @return String
     */
    public String getGatewayMac() {
        return gatewayMac;
    }

    /**
     * 获取 设备
     * @return L2NetworkElement
     */
    public L2NetworkElement getNe() {
        return ne;
    }

    /**
     * 获取 vsi。
     * @return String
     */
    public String getVsi() {
        return vsi;
    }

    /**
     * 获取 接口ID
     * @return Set<String>
     */
    public Set<String> getPortUuids() {
        return portUuids;
    }

    /**
     * 获取 端口list
     * @return List<OriginPort>
     */
    public List<OriginPort> getOriginPorts() {
        return originPorts;
    }

    /**
     * 设置 网关MAC
     * @param gatewayMac 网关MAC
     */
    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    /**
     * 设置 设备
     * @param ne 设备
     */
    public void setNe(L2NetworkElement ne) {
        this.ne = ne;
    }

    /**
     * 设置 vsi。
     * @param vsi vsi。
     */
    public void setVsi(String vsi) {
        this.vsi = vsi;
    }

    /**
     * 设置 接口ID
     * @param portUuids 接口ID
     */
    public void setPortUuids(Set<String> portUuids) {
        this.portUuids = portUuids;
    }

    /**
     * 设置 端口list
     * @param originPorts 端口list
     */
    public void setOriginPorts(List<OriginPort> originPorts) {
        this.originPorts = originPorts;
    }
}
