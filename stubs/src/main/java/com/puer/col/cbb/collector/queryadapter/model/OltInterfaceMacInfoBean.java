/*
 * Stand-in for the collector query adapter's OltInterfaceMacInfoBean (outside code): one OLT MAC entry.
 */
package com.puer.col.cbb.collector.queryadapter.model;

public class OltInterfaceMacInfoBean {
    private String type;

    private String fsp;

    private String interfaceName;

    private String macAddress;

    private String vlanId;

    private String ontId;

    private String srvP;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFsp() {
        return fsp;
    }

    public void setFsp(String fsp) {
        this.fsp = fsp;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getVlanId() {
        return vlanId;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public String getOntId() {
        return ontId;
    }

    public void setOntId(String ontId) {
        this.ontId = ontId;
    }

    public String getSrvP() {
        return srvP;
    }

    public void setSrvP(String srvP) {
        this.srvP = srvP;
    }
}
