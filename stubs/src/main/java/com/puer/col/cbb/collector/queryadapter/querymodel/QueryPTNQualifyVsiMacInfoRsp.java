/*
 * Stand-in for the collector query adapter's QueryPTNQualifyVsiMacInfoRsp (outside code): VSI MAC entries.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

import java.util.List;

public class QueryPTNQualifyVsiMacInfoRsp extends com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo {
    private List<QueryPTNQualifyVsiMacInfoRspBean> vsiMacInfoList;

    public List<QueryPTNQualifyVsiMacInfoRspBean> getVsiMacInfoList() {
        return vsiMacInfoList;
    }

    public void setVsiMacInfoList(List<QueryPTNQualifyVsiMacInfoRspBean> vsiMacInfoList) {
        this.vsiMacInfoList = vsiMacInfoList;
    }
}
