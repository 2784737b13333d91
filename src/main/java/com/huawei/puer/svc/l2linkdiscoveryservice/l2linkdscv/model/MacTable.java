/*
 * Entry of a learned MAC table: a MAC address with the port index, element, VLAN and type it was
 * seen under, optionally linked to a Port object. Its isPort and isPorts both return false, which
 * tells it apart from Port and Ports objects.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

public class MacTable implements HasMac {

    private String mac;

    private String portIndex;

    private String meId;

    private String vlanId;

    private String type;

    private Port port;

    @Override
    public String getMac() {
        return mac;
    }

    /**
     * Returns the same mac field as getMac; there is no separate route MAC value.
     */
    public String getRouteMac() {
        return mac;
    }

    @Override
    public boolean isPort() {
        return false;
    }

    @Override
    public boolean isPorts() {
        return false;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPortIndex(String portIndex) {
        this.portIndex = portIndex;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPort(Port port) {
        this.port = port;
    }

    public String getPortIndex() {
        return portIndex;
    }

    public String getMeId() {
        return meId;
    }

    public String getVlanId() {
        return vlanId;
    }

    public String getType() {
        return type;
    }

    public Port getPort() {
        return port;
    }
}
