/*
 * Bundles everything needed to query one network element: its model, an optional resource, NETCONF
 * and SNMP transport settings, and extendData. Each NetconfGetReceiver update builds one instance
 * per task entry.
 */
package com.huawei.nce.collector.netconf.model;

import java.util.HashMap;
import java.util.Map;

public class NeResInstance {
    private NeModel neModel;
    /**
     * May be null when the task entry had no resource.
     */
    private NeResource neResource;
    private NetConfProtocolParam netConfParam;
    private SnmpProtocolParam snmpParam;
    /**
     * Replaced by reference in setExtendData, so no copy is made.
     */
    private Map<String, String> extendData = new HashMap<>();

    public NeModel getNeModel() {
        return neModel;
    }

    public NeResource getNeResource() {
        return neResource;
    }

    public NetConfProtocolParam getNetConfParam() {
        return netConfParam;
    }

    public SnmpProtocolParam getSnmpParam() {
        return snmpParam;
    }

    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setNeModel(NeModel neModel) {
        this.neModel = neModel;
    }

    public void setNeResource(NeResource neResource) {
        this.neResource = neResource;
    }

    public void setNetConfParam(NetConfProtocolParam netConfParam) {
        this.netConfParam = netConfParam;
    }

    public void setSnmpParam(SnmpProtocolParam snmpParam) {
        this.snmpParam = snmpParam;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }
}
