/*
 * Stand-in for the collector building block's SSHParam (outside code): how to reach a device over
 * SSH: host, port, user and password, the host key fingerprint read from the device (neSshKey) and
 * the one the user confirmed (userSshKey), and the super-user settings.
 */
package com.puer.col.cbb.protocol.restproxy.ssh.model;

public class SSHParam {
    private String hostIp;

    private int port = 22;

    private String userName;

    private String password;

    private String neSshKey;

    private String userSshKey;

    private int enableSuper;

    private int superLevel;

    private String superPassword;

    private int superOperate;

    public SSHParam() {
    }

    public SSHParam(String hostIp, String userName, String password, int port, String neSshKey, String userSshKey) {
        this.hostIp = hostIp;
        this.userName = userName;
        this.password = password;
        this.port = port;
        this.neSshKey = neSshKey;
        this.userSshKey = userSshKey;
    }

    public String getHostIp() {
        return hostIp;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNeSshKey() {
        return neSshKey;
    }

    public void setNeSshKey(String neSshKey) {
        this.neSshKey = neSshKey;
    }

    public String getUserSshKey() {
        return userSshKey;
    }

    public void setUserSshKey(String userSshKey) {
        this.userSshKey = userSshKey;
    }

    public int getEnableSuper() {
        return enableSuper;
    }

    public void setEnableSuper(int enableSuper) {
        this.enableSuper = enableSuper;
    }

    public int getSuperLevel() {
        return superLevel;
    }

    public void setSuperLevel(int superLevel) {
        this.superLevel = superLevel;
    }

    public String getSuperPassword() {
        return superPassword;
    }

    public void setSuperPassword(String superPassword) {
        this.superPassword = superPassword;
    }

    public int getSuperOperate() {
        return superOperate;
    }

    public void setSuperOperate(int superOperate) {
        this.superOperate = superOperate;
    }
}
