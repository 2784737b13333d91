/*
 * Describes a discovered network element: product and version strings, vendor, SNMP system data,
 * system IP, SNMP protocol parameters and its interfaces. Interfaces attach themselves through
 * NWInvNEInterface.setNe, which appends to the list returned by getNeInterfaces. Identity comes
 * only from the inherited getId(): equals and hashCode ignore every other field, including uuid
 * and name.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMDevice;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMIPAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Network element device class
 */
public class NWInvNetworkElement extends SQMDevice {

    /**
     * Default product type value
     */
    private String productType = "productType";

    /**
     * OS version
     */
    private String osVersion = "osVersion";

    /**
     * Product version value
     */
    private String productVersion = "productVersion";

    /**
     * Manufacturer ID
     */
    private long vendorId;

    /**
     * Manufacturer name
     */
    private String vendorName;

    /**
     * Device’s description
     */
    private String description;

    /**
     * System OID
     */
    private String sysOid;

    /**
     * Geographical location information or installation location information of this device
     */
    private String location;

    /**
     * System IP address
     */
    private SQMIPAddress systemIp;

    /**
     * Interfaces
     */
    private List<NWInvNEInterface> neInterfaces = new ArrayList<>();

    /**
     * SNMP protocol parameters
     */
    private NWInvSNMPProtocolPara snmpProtocolPara;

    /**
     * the Uuid of the network element
     */
    private String uuid;

    @JsonIgnore
    public boolean isHuaWei() {
        return true;
    }

    @Override
    public String toString() {
        // Prints only uuid and the inherited name, not the interfaces. Because of this,
        // NWInvNEInterface.toString, which embeds its owner, does not recurse back through the
        // interface list.
        return "NWInvNetworkElement [getUuid=" + getUuid() + ", name=" + name + "]";
    }

    @Override
    public int hashCode() {
        // The hash is the id cast to int. Elements that are equal have the same id, so they also
        // hash the same, as equals requires.
        return (int) getId();
    }

    @Override
    public boolean equals(Object that) {
        // Requires exactly the same runtime class rather than instanceof. A subclass instance
        // therefore never equals a plain NWInvNetworkElement, even when the ids match.
        if (that == null) {
            return false;
        } else if (that.getClass() != this.getClass()) {
            return false;
        } else {
            NWInvNetworkElement thatIf = (NWInvNetworkElement) that;
            // Only the id decides equality: two elements with the same id but a different uuid or
            // different interfaces are equal.
            return this.getId() == thatIf.getId();
        }
    }

    /**
     * Returns the literal text "productType" until setProductType is called; osVersion and
     * productVersion start out the same way with their own names.
     */
    public String getProductType() {
        return productType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public long getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getDescription() {
        return description;
    }

    public String getSysOid() {
        return sysOid;
    }

    public String getLocation() {
        return location;
    }

    public SQMIPAddress getSystemIp() {
        return systemIp;
    }

    /**
     * Returns the live list, not a copy. NWInvNEInterface.setNe adds to it directly, and callers
     * can change it in place.
     */
    public List<NWInvNEInterface> getNeInterfaces() {
        return neInterfaces;
    }

    public NWInvSNMPProtocolPara getSnmpProtocolPara() {
        return snmpProtocolPara;
    }

    public String getUuid() {
        return uuid;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setVendorId(long vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSysOid(String sysOid) {
        this.sysOid = sysOid;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSystemIp(SQMIPAddress systemIp) {
        this.systemIp = systemIp;
    }

    /**
     * Replaces the list object, so interfaces attached earlier stay in the old list. Passing null
     * makes later NWInvNEInterface.setNe calls throw NullPointerException.
     */
    public void setNeInterfaces(List<NWInvNEInterface> neInterfaces) {
        this.neInterfaces = neInterfaces;
    }

    public void setSnmpProtocolPara(NWInvSNMPProtocolPara snmpProtocolPara) {
        this.snmpProtocolPara = snmpProtocolPara;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
