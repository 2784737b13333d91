/*
 * Wraps an Integer result with a list of NPMSErrInfo entries. Both start as null and are exposed
 * through plain accessors without copying.
 */
package com.huawei.nce.anly.inv.cbb.model;

import java.util.List;

public class NPMSErrInfoReturn {

    Integer result;

    List<NPMSErrInfo> errList;

    public Integer getResult() {
        return this.result;
    }

    public List<NPMSErrInfo> getErrList() {
        return this.errList;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setErrList(List<NPMSErrInfo> errList) {
        this.errList = errList;
    }

}
