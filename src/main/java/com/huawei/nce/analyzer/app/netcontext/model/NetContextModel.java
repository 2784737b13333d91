/*
 * Mutable bean for network context settings: a list of entry CR strings, a VPN switch with an L3
 * VPN name, and an ACL switch with a start and end port number. Setters store values as given,
 * with no range or order checks, so nothing here keeps the start port at or below the end port.
 * Unset ints default to 0 and unset references to null.
 */
package com.huawei.nce.analyzer.app.netcontext.model;

import java.util.List;

public class NetContextModel {
    private List<String> entryCR;

    private boolean useVPN;

    private String l3VPNName;

    private boolean deployACL;

    private int aclStartPortNumber;

    private int aclEndPortNumber;

    public List<String> getEntryCR() {
        return entryCR;
    }

    public boolean isUseVPN() {
        return useVPN;
    }

    public String getL3VPNName() {
        return l3VPNName;
    }

    public boolean isDeployACL() {
        return deployACL;
    }

    public int getAclStartPortNumber() {
        return aclStartPortNumber;
    }

    public int getAclEndPortNumber() {
        return aclEndPortNumber;
    }

    public void setEntryCR(List<String> entryCR) {
        this.entryCR = entryCR;
    }

    public void setUseVPN(boolean useVPN) {
        this.useVPN = useVPN;
    }

    public void setL3VPNName(String l3VPNName) {
        this.l3VPNName = l3VPNName;
    }

    public void setDeployACL(boolean deployACL) {
        this.deployACL = deployACL;
    }

    public void setAclStartPortNumber(int aclStartPortNumber) {
        this.aclStartPortNumber = aclStartPortNumber;
    }

    public void setAclEndPortNumber(int aclEndPortNumber) {
        this.aclEndPortNumber = aclEndPortNumber;
    }
}
