/*
 * Groups one element model, one resource set, a NetConfTransportParam, a NetconfParam and a
 * free-form string map into one unit. All references are stored and returned as given, without
 * copies.
 */
package com.huawei.nce.collector.netconf.model;

import java.util.HashMap;
import java.util.Map;

public class NetconfNeResInstance {
    private NetconfNeModel netconfNeModel;
    private NetconfNeResource netconfNeResource;
    private NetConfTransportParam netConfParam;
    /**
     * Holds a NetconfParam, whose getVersion always reports V2C.
     */
    private NetconfParam snmpParam;
    /**
     * Starts empty, so getExtendData is non-null unless setExtendData is given null.
     */
    private Map<String, String> extendData = new HashMap<>();

    public NetconfNeModel getNetconfNeModel() {
        return netconfNeModel;
    }

    public NetconfNeResource getNetconfNeResource() {
        return netconfNeResource;
    }

    public NetConfTransportParam getNetConfParam() {
        return netConfParam;
    }

    public NetconfParam getSnmpParam() {
        return snmpParam;
    }

    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setNetconfNeModel(NetconfNeModel netconfNeModel) {
        this.netconfNeModel = netconfNeModel;
    }

    public void setNetconfNeResource(NetconfNeResource netconfNeResource) {
        this.netconfNeResource = netconfNeResource;
    }

    public void setNetConfParam(NetConfTransportParam netConfParam) {
        this.netConfParam = netConfParam;
    }

    public void setSnmpParam(NetconfParam snmpParam) {
        this.snmpParam = snmpParam;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }
}
