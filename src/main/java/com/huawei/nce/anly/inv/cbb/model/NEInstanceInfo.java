/*
 * Holds an neFDN string with an integer iInstanceExist through plain accessors; the
 * package-private fields default to null and 0.
 */
package com.huawei.nce.anly.inv.cbb.model;

public class NEInstanceInfo {

    String neFDN;

    int iInstanceExist;

    public void setNeFDN(String neFDN) {
        this.neFDN = neFDN;
    }

    public void setIInstanceExist(int iInstanceExist) {
        this.iInstanceExist = iInstanceExist;
    }

    public String getNeFDN() {
        return this.neFDN;
    }

    public int getIInstanceExist() {
        return this.iInstanceExist;
    }
}
