/*
 * Stand-in for the collector query adapter's QueryLSWVlanAndMacInfoRsp (outside code): VLAN/MAC entries.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

import java.util.List;

public class QueryLSWVlanAndMacInfoRsp extends com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo {
    private List<QueryLSWVlanAndMacInfoRspBean> vlanMacInfoList;

    public List<QueryLSWVlanAndMacInfoRspBean> getVlanMacInfoList() {
        return vlanMacInfoList;
    }

    public void setVlanMacInfoList(List<QueryLSWVlanAndMacInfoRspBean> vlanMacInfoList) {
        this.vlanMacInfoList = vlanMacInfoList;
    }
}
