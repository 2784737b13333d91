/*
 * Holds the SSH key data for one network element: its id, an SNMP id, and the element and user
 * keys, each with a maximum length.
 */
package com.huawei.nce.analyzer.app.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.Size;

public class SSHKeyParam {

    @Size(max = 36)
    private String neId;

    @Size(max = 36)
    private String snmpId;

    @Size(max = 255)
    @JsonProperty("neSshKey")
    private String neSshKey;

    @Size(max = 255)
    private String userSshKey;

    public String getNeId() {
        return neId;
    }

    public String getSnmpId() {
        return snmpId;
    }

    public String getNeSshKey() {
        return neSshKey;
    }

    public String getUserSshKey() {
        return userSshKey;
    }


    public void setNeId(String neId) {
        this.neId = neId;
    }

    public void setSnmpId(String snmpId) {
        this.snmpId = snmpId;
    }

    @JsonProperty("neSshKey")
    public void setNeSshKey(String neSshKey) {
        this.neSshKey = neSshKey;
    }

    public void setUserSshKey(String userSshKey) {
        this.userSshKey = userSshKey;
    }
}
