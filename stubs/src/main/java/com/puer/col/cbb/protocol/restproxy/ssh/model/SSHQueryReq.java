/*
 * Stand-in for the collector building block's SSHQueryReq (outside code): the JSON request to run
 * one command on an open SSH session; needLogCmd says whether the command text may be logged.
 */
package com.puer.col.cbb.protocol.restproxy.ssh.model;

public class SSHQueryReq {
    private String sshKey;

    private String cmd;

    private boolean needLogCmd;

    public String getSshKey() {
        return sshKey;
    }

    public void setSshKey(String sshKey) {
        this.sshKey = sshKey;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public boolean isNeedLogCmd() {
        return needLogCmd;
    }

    public void setNeedLogCmd(boolean needLogCmd) {
        this.needLogCmd = needLogCmd;
    }
}
