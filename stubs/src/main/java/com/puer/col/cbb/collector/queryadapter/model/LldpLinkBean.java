/*
 * Stand-in for the collector query adapter's LldpLinkBean (outside code): one LLDP neighbour link: the local
 * port and the remote system, port and chassis MAC (LLDP-MIB subtypes and ids as text).
 */
package com.puer.col.cbb.collector.queryadapter.model;

public class LldpLinkBean {
    private String locPortIdSubtype;

    private String locPortId;

    private String remMacAddress;

    private String remSysName;

    private String remPortIdSubtype;

    private String remPortId;

    public String getLocPortIdSubtype() {
        return locPortIdSubtype;
    }

    public void setLocPortIdSubtype(String locPortIdSubtype) {
        this.locPortIdSubtype = locPortIdSubtype;
    }

    public String getLocPortId() {
        return locPortId;
    }

    public void setLocPortId(String locPortId) {
        this.locPortId = locPortId;
    }

    public String getRemMacAddress() {
        return remMacAddress;
    }

    public void setRemMacAddress(String remMacAddress) {
        this.remMacAddress = remMacAddress;
    }

    public String getRemSysName() {
        return remSysName;
    }

    public void setRemSysName(String remSysName) {
        this.remSysName = remSysName;
    }

    public String getRemPortIdSubtype() {
        return remPortIdSubtype;
    }

    public void setRemPortIdSubtype(String remPortIdSubtype) {
        this.remPortIdSubtype = remPortIdSubtype;
    }

    public String getRemPortId() {
        return remPortId;
    }

    public void setRemPortId(String remPortId) {
        this.remPortId = remPortId;
    }
}
