/*
 * Holds a profile name and the network element id it belongs to, as a DbResource whose resource
 * name is "BrasRpf". Jackson maps the keys "profilename" and "meid". fastjson is told only that
 * "meid" goes to rpfMeId.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;

public class BrasRpf extends DbResource {
    @JsonProperty("profilename")
    private String profileName;

    /**
     * Both JSON libraries get the key here because the Java name rpfMeId does not match "meid".
     */
    @JsonProperty("meid")
    @JSONField(name = "meid")
    private String rpfMeId;

    @Override
    public String getResourceName() {
        return "BrasRpf";
    }

    public String getProfileName() {
        return profileName;
    }

    public String getRpfMeId() {
        return rpfMeId;
    }

    @JsonProperty("profilename")
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    @JsonProperty("meid")
    public void setRpfMeId(String rpfMeId) {
        this.rpfMeId = rpfMeId;
    }
}
