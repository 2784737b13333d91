/*
 * Stand-in for the collector query adapter's QueryVlanInfoOfPortRsp (outside code): a port's VLAN settings.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

import java.util.List;

public class QueryVlanInfoOfPortRsp extends com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo {
    private List<QueryVlanInfoOfPortRspBean> vlanInfoOfPortList;

    public List<QueryVlanInfoOfPortRspBean> getVlanInfoOfPortList() {
        return vlanInfoOfPortList;
    }

    public void setVlanInfoOfPortList(List<QueryVlanInfoOfPortRspBean> vlanInfoOfPortList) {
        this.vlanInfoOfPortList = vlanInfoOfPortList;
    }
}
