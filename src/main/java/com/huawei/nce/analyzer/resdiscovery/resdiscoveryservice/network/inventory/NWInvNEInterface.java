/*
 * Models one interface of a network element, adding card ID, interface index, VRF and description
 * to the fields inherited from SQMDeviceInterface. setNe links the owning NWInvNetworkElement in
 * both directions, and getDevice exposes that owner as a generic SQMDevice. Equality and hashing
 * combine the inherited IP address, type and name with the local card ID, index and VRF; desc and
 * the owner take no part.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMDevice;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMDeviceInterface;

import java.util.Objects;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Interface of a network element device.
 */
public class NWInvNEInterface extends SQMDeviceInterface {

    /**
     * Fed to the hash in place of a null IP address, so every interface without an address
     * contributes the same value.
     */
    private static final String DEFAULT_IP = "0.0.0.0";

    /**
     * associated network element
     */
    private NWInvNetworkElement ne;

    /**
     * card ID
     */
    private long cardId;

    /**
     * interface ID (SNMP standard MIB)
     */
    private long ifIndex;

    /**
     * VPN instance name
     */
    private String vrf;

    /**
     * the description of the interface
     */
    private String desc;

    /**
     * sets the owning network element and registers this interface in its interface list
     */
    public void setNe(NWInvNetworkElement ne) {
        // This appends to the owner's current list on each call, so calling setNe twice adds the
        // interface twice, and a previous owner's list is left unchanged. A null ne throws
        // NullPointerException here, before the field is set.
        ne.getNeInterfaces().add(this);
        this.ne = ne;
    }

    @Override
    public SQMDevice getDevice() {
        return ne;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NWInvNEInterface)) {
            return false;
        }
        NWInvNEInterface neIf = (NWInvNEInterface) obj;
        return Objects.equals(getIpAddr(), neIf.getIpAddr())
                && getIfIndex() == neIf.getIfIndex()
                && Objects.equals(getIfType(), neIf.getIfType())
                && isEquals(getName(), neIf.getName())
                && getCardId() == neIf.getCardId()
                && isEquals(getVrf(), neIf.getVrf());
    }

    /**
     * Null-safe string comparison: two nulls are equal, while null and non-null are not.
     */
    private boolean isEquals(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        } else {
            return str1.equals(str2);
        }
    }

    @Override
    public int hashCode() {
        // A null IP or a null VRF is replaced by a fixed value before hashing, so absent data
        // never causes a throw here. The six properties mixed in are the ones that equals
        // compares.
        return new HashCodeBuilder()
                .append(getIpAddr() == null ? DEFAULT_IP : getIpAddr().getIp())
                .append(getVrf() == null ? "" : getVrf())
                .append(getIfIndex())
                .append(getIfType())
                .append(getName())
                .append(getCardId())
                .toHashCode();
    }

    @Override
    public String toString() {
        return "NWInvNEInterface(ne=" + getNe() + ", cardId=" + getCardId() + ", ifIndex=" + getIfIndex() + ", vrf=" + getVrf() + ", desc=" + getDesc() + ")";
    }

    public NWInvNetworkElement getNe() {
        return ne;
    }

    public long getCardId() {
        return cardId;
    }

    public long getIfIndex() {
        return ifIndex;
    }

    public String getVrf() {
        return vrf;
    }

    public String getDesc() {
        return desc;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setIfIndex(long ifIndex) {
        this.ifIndex = ifIndex;
    }

    public void setVrf(String vrf) {
        this.vrf = vrf;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
