/*
 * Request body holding a confirmed flag and a list of SSHKeyParam entries; confirmed is false
 * unless set.
 */
package com.huawei.nce.analyzer.app.bean;

import java.util.List;

public class SSHKeyInput {

    private boolean confirmed;
    private List<SSHKeyParam> sshdata;

    public boolean isConfirmed() {
        return confirmed;
    }

    public List<SSHKeyParam> getSshdata() {
        return sshdata;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setSshdata(List<SSHKeyParam> sshdata) {
        this.sshdata = sshdata;
    }
}
