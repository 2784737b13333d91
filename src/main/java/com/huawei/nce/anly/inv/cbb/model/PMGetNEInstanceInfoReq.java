/*
 * Holds the neFDNList strings and a list of ExtParam entries. Both lists are stored and returned
 * by reference through plain accessors and are null until set.
 */
package com.huawei.nce.anly.inv.cbb.model;

import java.util.List;

public class PMGetNEInstanceInfoReq {

    List<String> neFDNList;

    List<ExtParam> resExtAttrList;

    public List<String> getNeFDNList() {
        return this.neFDNList;
    }

    public List<ExtParam> getResExtAttrList() {
        return this.resExtAttrList;
    }

    public void setNeFDNList(List<String> neFDNList) {
        this.neFDNList = neFDNList;
    }

    public void setResExtAttrList(List<ExtParam> resExtAttrList) {
        this.resExtAttrList = resExtAttrList;
    }
}
