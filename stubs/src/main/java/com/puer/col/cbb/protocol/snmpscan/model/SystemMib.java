/*
 * Stand-in for the collector building block's SystemMib (outside code): what an SNMP scan read from
 * a device: the MIB-II system group (sysDescr, sysObjectID, sysName, sysLocation, sysContact,
 * sysUpTime) and the software versions from the ENTITY-MIB.
 */
package com.puer.col.cbb.protocol.snmpscan.model;

public class SystemMib extends AbstractInvMib {
    private String descr;

    private String sysObjId;

    private String name;

    private String location;

    private String contact;

    private String upTime;

    private String productVersion;

    private String realProductVersion;

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getSysObjId() {
        return sysObjId;
    }

    public void setSysObjId(String sysObjId) {
        this.sysObjId = sysObjId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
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
}
