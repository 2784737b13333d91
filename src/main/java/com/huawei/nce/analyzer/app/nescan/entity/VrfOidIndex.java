/*
 * Pairs an int index with a VRF name string; index defaults to 0 and vrf to null until set.
 */
package com.huawei.nce.analyzer.app.nescan.entity;

public class VrfOidIndex {
    private int index;
    private String vrf;
    public int getIndex() {
        return index;
    }
    public String getVrf() {
        return vrf;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public void setVrf(String vrf) {
        this.vrf = vrf;
    }
    
}
