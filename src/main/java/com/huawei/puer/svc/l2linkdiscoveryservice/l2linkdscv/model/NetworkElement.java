/*
 * Device in the discovered topology, carrying identity and address fields plus in-memory links to
 * its ports, MAC table, ARP table, relations, parent and IP pools. Equality and hashing use only
 * resId, which is also the HasUuid identifier, so two objects with the same id count as one
 * element in sets and maps. Fields marked @JsonIgnore are left out of Jackson binding and must be
 * filled through setters. isPort and isPorts both return false, so it is neither a Port nor a
 * Ports group.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.HasUuid;

import java.util.Collection;
import java.util.List;

public class NetworkElement implements HasIpMaskMac, HasUuid {
    /**
     * Single identifier: getUuid, setUuid, getResId and setResId all read or write this field, and
     * it alone decides equals and hashCode.
     */
    private String resId;

    private String ipAddr;

    private String mask;

    private String macAddress;

    private String showName;

    private String osRoleName;

    private String productType;

    private String source;

    private String dynamicColStatus;


    @JsonIgnore
    private List<Port> portTable;

    @JsonIgnore
    private List<MacTable> macTable;

    @JsonIgnore
    private RelationItem inRelation;

    @JsonIgnore
    private RelationItem outRelation;

    /**
     * Typed as HasIpMaskMac, so it can hold either a Port or another NetworkElement.
     */
    @JsonIgnore
    private HasIpMaskMac masterPort;

    @JsonIgnore
    private ArpTable arpTable;

    @JsonIgnore
    private String vlanId;

    @JsonIgnore
    private NetworkElement parent;

    @JsonIgnore
    private boolean layer3;

    @JsonIgnore
    private Collection<IpPool> ipPool;

    @JsonIgnore
    private boolean separated;

    /**
     * Prints only id, IP, MAC, name and role. Mask, tables, relations and parent are left out, so
     * printing never walks the linked objects.
     */
    @Override
    public String toString() {
        return "NetworkElement{" +
                "uuid='" + resId + '\'' +
                ", ip='" + ipAddr + '\'' +
                ", mac='" + macAddress + '\'' +
                ", name='" + showName + '\'' +
                ", roleName='" + osRoleName + '\'' +
                '}';
    }

    @JsonIgnore
    @Override
    public boolean isPort() {
        return false;
    }

    @JsonIgnore
    @Override
    public boolean isPorts() {
        return false;
    }

    /**
     * Uses instanceof rather than an exact class check, so a subclass instance equals a plain one
     * when their ids match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetworkElement)) return false;

        NetworkElement that = (NetworkElement) o;

        // Two elements whose resId are both null are equal, so two freshly built objects compare
        // equal until an id is set.
        return resId != null ? resId.equals(that.resId) : that.resId == null;
    }

    /**
     * Kept consistent with equals: a null resId hashes to 0. Changing resId after the object is
     * put in a HashSet or used as a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return resId != null ? resId.hashCode() : 0;
    }

    @Override
    public String getUuid() {
        return resId;
    }

    @Override
    public void setUuid(String uuid) {
        this.resId = uuid;
    }

    /**
     * getIp and getMac expose ipAddr and macAddress under the HasIpMaskMac names; getIpAddr and
     * getMacAddress return the same fields.
     */
    @Override
    public String getIp() {
        return ipAddr;
    }

    @Override
    public String getMac() {
        return macAddress;
    }

    public String getResId() {
        return resId;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    @Override
    public String getMask() {
        return mask;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getShowName() {
        return showName;
    }

    public String getOsRoleName() {
        return osRoleName;
    }

    public String getProductType() {
        return productType;
    }

    public String getSource() {
        return source;
    }

    public String getDynamicColStatus() {
        return dynamicColStatus;
    }

    public List<Port> getPortTable() {
        return portTable;
    }

    public List<MacTable> getMacTable() {
        return macTable;
    }

    public RelationItem getInRelation() {
        return inRelation;
    }

    public RelationItem getOutRelation() {
        return outRelation;
    }

    public HasIpMaskMac getMasterPort() {
        return masterPort;
    }

    public ArpTable getArpTable() {
        return arpTable;
    }

    public String getVlanId() {
        return vlanId;
    }

    public NetworkElement getParent() {
        return parent;
    }

    public boolean isLayer3() {
        return layer3;
    }

    public Collection<IpPool> getIpPool() {
        return ipPool;
    }

    public boolean isSeparated() {
        return separated;
    }

    //==========================set==========================

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setOsRoleName(String osRoleName) {
        this.osRoleName = osRoleName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDynamicColStatus(String dynamicColStatus) {
        this.dynamicColStatus = dynamicColStatus;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here.
     */
    public void setPortTable(List<Port> portTable) {
        this.portTable = portTable;
    }

    public void setMacTable(List<MacTable> macTable) {
        this.macTable = macTable;
    }

    public void setInRelation(RelationItem inRelation) {
        this.inRelation = inRelation;
    }

    public void setOutRelation(RelationItem outRelation) {
        this.outRelation = outRelation;
    }

    public void setMasterPort(HasIpMaskMac masterPort) {
        this.masterPort = masterPort;
    }

    public void setArpTable(ArpTable arpTable) {
        this.arpTable = arpTable;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public void setParent(NetworkElement parent) {
        this.parent = parent;
    }

    public void setLayer3(boolean layer3) {
        this.layer3 = layer3;
    }

    public void setIpPool(Collection<IpPool> ipPool) {
        this.ipPool = ipPool;
    }

    public void setSeparated(boolean separated) {
        this.separated = separated;
    }
}
