/*
 * Mutable pair of strings, vpnId and mgId, set by the constructor and replaceable through setters;
 * with no equals or hashCode, instances compare by identity.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

public class MgidInfo {
    private String vpnId;

    private String mgId;

    public MgidInfo(String vpnId, String mgId) {
        this.vpnId = vpnId;
        this.mgId = mgId;
    }

    public String getVpnId() {
        return vpnId;
    }

    public String getMgId() {
        return mgId;
    }

    public void setVpnId(String vpnId) {
        this.vpnId = vpnId;
    }

    public void setMgId(String mgId) {
        this.mgId = mgId;
    }
}
