/*
 * Stand-in for the collector query adapter's QueryVlanInfoOfPortRspBean (outside code): a port's PVID and trunk
 * VLANs.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

import java.util.List;

public class QueryVlanInfoOfPortRspBean {
    private Integer pvId;

    private List<String> trunkVlanList;

    public Integer getPvId() {
        return pvId;
    }

    public void setPvId(Integer pvId) {
        this.pvId = pvId;
    }

    public List<String> getTrunkVlanList() {
        return trunkVlanList;
    }

    public void setTrunkVlanList(List<String> trunkVlanList) {
        this.trunkVlanList = trunkVlanList;
    }
}
