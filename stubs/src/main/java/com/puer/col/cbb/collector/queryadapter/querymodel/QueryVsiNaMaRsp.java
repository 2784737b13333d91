/*
 * Stand-in for the collector query adapter's QueryVsiNaMaRsp (outside code): VSI names.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

import java.util.List;

public class QueryVsiNaMaRsp extends com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo {
    private List<QueryVsiNaMaRspBean> nameMacList;

    public List<QueryVsiNaMaRspBean> getNameMacList() {
        return nameMacList;
    }

    public void setNameMacList(List<QueryVsiNaMaRspBean> nameMacList) {
        this.nameMacList = nameMacList;
    }
}
