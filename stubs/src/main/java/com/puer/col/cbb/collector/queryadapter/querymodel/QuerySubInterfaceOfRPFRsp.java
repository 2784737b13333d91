/*
 * Stand-in for the collector query adapter's QuerySubInterfaceOfRPFRsp (outside code): the profile's interfaces
 * and VRRP states.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

import java.util.List;

public class QuerySubInterfaceOfRPFRsp extends com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo {
    private List<String> interfacesList;

    private List<QuerySubInterfaceOfRPFRspBean> vrrpIdsStatesList;

    public List<String> getInterfacesList() {
        return interfacesList;
    }

    public void setInterfacesList(List<String> interfacesList) {
        this.interfacesList = interfacesList;
    }

    public List<QuerySubInterfaceOfRPFRspBean> getVrrpIdsStatesList() {
        return vrrpIdsStatesList;
    }

    public void setVrrpIdsStatesList(List<QuerySubInterfaceOfRPFRspBean> vrrpIdsStatesList) {
        this.vrrpIdsStatesList = vrrpIdsStatesList;
    }
}
