/*
 * Stand-in for the collector query adapter's QueryArpInfoByInterfaceReq (outside code): which interface's ARP
 * entries to query.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryArpInfoByInterfaceReq {
    private String meId;

    private String interfaceName;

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
}
