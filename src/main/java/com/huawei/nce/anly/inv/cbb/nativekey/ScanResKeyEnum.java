/*
 * Defines fixed key strings, each constant carrying the string id returned by getId; the
 * ONT_IFNAME id is a dotted path rather than a bare name.
 */
package com.huawei.nce.anly.inv.cbb.nativekey;

public enum ScanResKeyEnum {
    IPADDR("ipAddr"),
    MEIP("meIp"),
    IFNAME("ifName"),
    ONT_IFNAME("Interface.ifName"),
    PORTNAMETRUNK("portNameTrunk"),
    SHOWNAME("showName"),
    VRRPOPERVRID("vrrpOperVrId"),
    RADIUSDOMAIN("radiusdomain"),
    IDX("idx"),
    IFINDEX("ifIndex"),
    VLANID("vlanId");

    private String id;

    ScanResKeyEnum(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

}
