/*
 * Stand-in for the collector query adapter's QueryArpInfoByInterfaceRspBean (outside code): one ARP entry.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryArpInfoByInterfaceRspBean {
    private String meId;

    private String interfaceName;

    private String IPAddress;

    private String mac;

    private String vlan;

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVlan() {
        return vlan;
    }

    public void setVlan(String vlan) {
        this.vlan = vlan;
    }
}
