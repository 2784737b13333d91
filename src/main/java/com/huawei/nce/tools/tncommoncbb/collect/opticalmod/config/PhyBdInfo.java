/*
 * Mutable holder for three strings, decBid, bdType and subSccSlot, and the isHaveCpu flag, each
 * read and written only through its own getter and setter. No value is checked: the strings stay
 * null and the flag stays false until set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

/**
 * Description: PhyBdInfo class
 *
 */
public class PhyBdInfo {

    private String decBid;

    private String bdType;

    private String subSccSlot;

    private boolean isHaveCpu;

    public String getDecBid() {
        return decBid;
    }

    public String getBdType() {
        return bdType;
    }

    public String getSubSccSlot() {
        return subSccSlot;
    }

    public boolean isHaveCpu() {
        return isHaveCpu;
    }

    public void setDecBid(String decBid) {
        this.decBid = decBid;
    }

    public void setBdType(String bdType) {
        this.bdType = bdType;
    }

    public void setSubSccSlot(String subSccSlot) {
        this.subSccSlot = subSccSlot;
    }

    public void setHaveCpu(boolean haveCpu) {
        isHaveCpu = haveCpu;
    }
}
