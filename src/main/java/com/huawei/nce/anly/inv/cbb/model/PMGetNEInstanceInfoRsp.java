/*
 * Pairs an NPMSErrInfoReturn, held in the errorCode field, with a list of NEInstanceInfo entries.
 * Plain accessors store and return both references directly, and each is null until set.
 */
package com.huawei.nce.anly.inv.cbb.model;

import java.util.List;

public class PMGetNEInstanceInfoRsp {

    NPMSErrInfoReturn errorCode;

    List<NEInstanceInfo> neInstInfoList;

    public NPMSErrInfoReturn getErrorCode() {
        return this.errorCode;
    }

    public List<NEInstanceInfo> getNeInstInfoList() {
        return this.neInstInfoList;
    }

    public void setErrorCode(NPMSErrInfoReturn errorCode) {
        this.errorCode = errorCode;
    }

    public void setNeInstInfoList(List<NEInstanceInfo> neInstInfoList) {
        this.neInstInfoList = neInstInfoList;
    }
}
