/*
 * Stand-in for the collector building block's NetworkElement (outside code): a device found by an
 * SNMP scan, as handed to the inventory.
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory;

import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.IPAddress;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;

public class NetworkElement {
    private String uuid;

    private String name;

    private String nativeShowName;

    private String u2000ShowName;

    private IPAddress systemIp;

    private String sysOid;

    private String location;

    private String description;

    private String source;

    private String osVersion;

    private String productVersion;

    private String realProductVersion;

    private String productType;

    private String devBigTypeName;

    private String vendorId;

    private String vendorName;

    private SnmpProtocolPara snmpProtocolPara;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNativeShowName() {
        return nativeShowName;
    }

    public void setNativeShowName(String nativeShowName) {
        this.nativeShowName = nativeShowName;
    }

    public String getU2000ShowName() {
        return u2000ShowName;
    }

    public void setU2000ShowName(String u2000ShowName) {
        this.u2000ShowName = u2000ShowName;
    }

    public IPAddress getSystemIp() {
        return systemIp;
    }

    public void setSystemIp(IPAddress systemIp) {
        this.systemIp = systemIp;
    }

    public String getSysOid() {
        return sysOid;
    }

    public void setSysOid(String sysOid) {
        this.sysOid = sysOid;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getRealProductVersion() {
        return realProductVersion;
    }

    public void setRealProductVersion(String realProductVersion) {
        this.realProductVersion = realProductVersion;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getDevBigTypeName() {
        return devBigTypeName;
    }

    public void setDevBigTypeName(String devBigTypeName) {
        this.devBigTypeName = devBigTypeName;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * The numeric vendor id found from the device's sysObjectID, kept as text.
     */
    public void setVendorId(long vendorId) {
        this.vendorId = String.valueOf(vendorId);
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public SnmpProtocolPara getSnmpProtocolPara() {
        return snmpProtocolPara;
    }

    public void setSnmpProtocolPara(SnmpProtocolPara snmpProtocolPara) {
        this.snmpProtocolPara = snmpProtocolPara;
    }
}
