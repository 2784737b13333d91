/*
 * Groups an npmsInstID, an errCode and a failedIndiList of integers behind plain accessors. The
 * list is stored and returned by reference, so callers share it, and it is null until set.
 */
package com.huawei.nce.anly.inv.cbb.model;

import java.util.List;

public class NPMSErrInfo {

    int npmsInstID;

    int errCode;

    List<Integer> failedIndiList;

    public int getNpmsInstID() {
        return this.npmsInstID;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public List<Integer> getFailedIndiList() {
        return this.failedIndiList;
    }

    public void setNpmsInstID(int npmsInstID) {
        this.npmsInstID = npmsInstID;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setFailedIndiList(List<Integer> failedIndiList) {
        this.failedIndiList = failedIndiList;
    }

}
