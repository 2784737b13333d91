/*
 * Stand-in for the collector query adapter's QueryBrasInfUserRsp (outside code): the users on BRAS interfaces.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

import java.util.List;

public class QueryBrasInfUserRsp extends com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo {
    private List<QueryBrasInfUserRspBean> infUserList;

    public List<QueryBrasInfUserRspBean> getInfUserList() {
        return infUserList;
    }

    public void setInfUserList(List<QueryBrasInfUserRspBean> infUserList) {
        this.infUserList = infUserList;
    }
}
