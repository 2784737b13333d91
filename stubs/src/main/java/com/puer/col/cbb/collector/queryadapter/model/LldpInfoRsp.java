/*
 * Stand-in for the collector query adapter's LldpInfoRsp (outside code): the LLDP neighbour links of an NE.
 */
package com.puer.col.cbb.collector.queryadapter.model;

import java.util.List;

public class LldpInfoRsp extends ErrCodeBo {
    private List<LldpLinkBean> lldpLinkList;

    public List<LldpLinkBean> getLldpLinkList() {
        return lldpLinkList;
    }

    public void setLldpLinkList(List<LldpLinkBean> lldpLinkList) {
        this.lldpLinkList = lldpLinkList;
    }
}
