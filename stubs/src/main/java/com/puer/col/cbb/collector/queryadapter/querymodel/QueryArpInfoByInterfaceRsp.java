/*
 * Stand-in for the collector query adapter's QueryArpInfoByInterfaceRsp (outside code): ARP entries.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

import java.util.List;

public class QueryArpInfoByInterfaceRsp extends com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo {
    private List<QueryArpInfoByInterfaceRspBean> arpInfoList;

    public List<QueryArpInfoByInterfaceRspBean> getArpInfoList() {
        return arpInfoList;
    }

    public void setArpInfoList(List<QueryArpInfoByInterfaceRspBean> arpInfoList) {
        this.arpInfoList = arpInfoList;
    }
}
