/*
 * Extends MacTable so that the route MAC comes from the attached ARP port when one is set.
 * Otherwise the MAC comes from the value MacTable computes itself.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

public class ArpTable extends MacTable {

    private Port arpPort;

    @Override
    public String getRouteMac() {
        if (arpPort == null) {
            return super.getRouteMac();
        }
        return arpPort.getMac();
    }

    public Port getArpPort() {
        return arpPort;
    }

    public void setArpPort(Port arpPort) {
        this.arpPort = arpPort;
    }
    
}
