package com.huawei.puer.svc.iplinkdiscoveryservice.model;

/**
 * Adds two fields with no JSON renaming; Jackson uses mask30Bits and ipNwAddr as their keys.
 */
public class PTPEntity extends PTPModel {
    
    private boolean mask30Bits;
    private String ipNwAddr;
    
    /* 
    * Formats as showname@ipaddr-ipmask.
    */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getPtpShowName()).append('@').append(getIpAddr()).append('-').append(getIpMask());
        return sb.toString();
    }

    /**
    * Getter method For property <tt>mask30Bits</tt>.
    * 
    * @return property value of mask30Bits
    */
    public boolean isMask30Bits() {
        return mask30Bits;
    }

    /**
    * Getter method For property <tt>ipNwAddr</tt>.
    * 
    * @return property value of ipNwAddr
    */
    public String getIpNwAddr() {
        return ipNwAddr;
    }

    /**
    * Setter method For property <tt>mask30Bits</tt>.
    * 
    * @param mask30Bits value to be assigned to property mask30Bits
    */
    public void setMask30Bits(boolean mask30Bits) {
        this.mask30Bits = mask30Bits;
    }

    /**
    * Setter method For property <tt>ipNwAddr</tt>.
    * 
    * @param ipNwAddr value to be assigned to property ipNwAddr
    */
    public void setIpNwAddr(String ipNwAddr) {
        this.ipNwAddr = ipNwAddr;
    }

}
