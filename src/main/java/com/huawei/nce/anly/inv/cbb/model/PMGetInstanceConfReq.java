/*
 * Holds the strResIDLst string list, stored and returned by reference and null until set.
 */
package com.huawei.nce.anly.inv.cbb.model;

import java.util.List;

public class PMGetInstanceConfReq {

    List<String> strResIDLst;

    public List<String> getStrResIDLst() {
        return this.strResIDLst;
    }

    public void setStrResIDLst(List<String> strResIDLst) {
        this.strResIDLst = strResIDLst;
    }
}
