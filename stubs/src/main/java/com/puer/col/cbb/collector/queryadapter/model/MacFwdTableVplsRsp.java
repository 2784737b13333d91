/*
 * Stand-in for the collector query adapter's MacFwdTableVplsRsp (outside code): the VPLS entries found for a MAC.
 */
package com.puer.col.cbb.collector.queryadapter.model;

import java.util.List;

public class MacFwdTableVplsRsp extends ErrCodeBo {
    private String meId;

    private List<VplsInfoBean> vplsInfo;

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public List<VplsInfoBean> getVplsInfo() {
        return vplsInfo;
    }

    public void setVplsInfo(List<VplsInfoBean> vplsInfo) {
        this.vplsInfo = vplsInfo;
    }
}
