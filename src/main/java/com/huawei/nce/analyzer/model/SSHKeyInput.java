package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;

/**
 * The SSH keys to set on NEs (sshdata), and whether the user confirmed replacing existing keys.
 * Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SSHKeyInput {
    @JsonProperty("confirmed")
    private boolean confirmed = false;

    @JsonProperty("sshdata")
    @Valid
    private List<SSHKeyParam> sshdata = null;

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public List<SSHKeyParam> getSshdata() {
        return sshdata;
    }

    public void setSshdata(List<SSHKeyParam> sshdata) {
        this.sshdata = sshdata;
    }
}
