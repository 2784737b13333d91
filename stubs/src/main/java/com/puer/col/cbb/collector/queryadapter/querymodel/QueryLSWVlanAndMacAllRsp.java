/*
 * Stand-in for the collector query adapter's QueryLSWVlanAndMacAllRsp (outside code): VLAN/MAC entries.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

import java.util.List;

public class QueryLSWVlanAndMacAllRsp extends com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo {
    private List<QueryLSWVlanAndMacAllRspBean> vlanMacInfoList;

    public List<QueryLSWVlanAndMacAllRspBean> getVlanMacInfoList() {
        return vlanMacInfoList;
    }

    public void setVlanMacInfoList(List<QueryLSWVlanAndMacAllRspBean> vlanMacInfoList) {
        this.vlanMacInfoList = vlanMacInfoList;
    }
}
