/*
 * Pairs a list of PMInstanceConf entries with an NPMSErrInfoReturn. Its accessors are named
 * getOAsnInstanceConfLst and getOErrInfo, so bean property names come from those rather than from
 * the fields.
 */
package com.huawei.nce.anly.inv.cbb.model;

import java.util.List;

public class PMGetInstanceConfRsp {

    List<PMInstanceConf> oAsnInstanceConfLst;

    NPMSErrInfoReturn oErrInfo;

    public List<PMInstanceConf> getOAsnInstanceConfLst() {
        return this.oAsnInstanceConfLst;
    }

    public NPMSErrInfoReturn getOErrInfo() {
        return this.oErrInfo;
    }

    public void setOAsnInstanceConfLst(List<PMInstanceConf> oAsnInstanceConfLst) {
        this.oAsnInstanceConfLst = oAsnInstanceConfLst;
    }

    public void setOErrInfo(NPMSErrInfoReturn oErrInfo) {
        this.oErrInfo = oErrInfo;
    }

}
