/*
 * Stand-in for the collector query adapter's OltInterfaceMacInfoRsp (outside code): the MAC entries of an OLT
 * interface.
 */
package com.puer.col.cbb.collector.queryadapter.model;

import java.util.List;

public class OltInterfaceMacInfoRsp extends ErrCodeBo {
    private List<OltInterfaceMacInfoBean> oltInterfaceMacInfos;

    public List<OltInterfaceMacInfoBean> getOltInterfaceMacInfos() {
        return oltInterfaceMacInfos;
    }

    public void setOltInterfaceMacInfos(List<OltInterfaceMacInfoBean> oltInterfaceMacInfos) {
        this.oltInterfaceMacInfos = oltInterfaceMacInfos;
    }
}
