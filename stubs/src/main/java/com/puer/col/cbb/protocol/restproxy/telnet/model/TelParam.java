/*
 * Stand-in for the collector building block's TelParam (outside code): how to reach a device over
 * Telnet: host, port, user and password, and the super-user settings (enableSuper 1: after login
 * the session enters the super level with the super password).
 */
package com.puer.col.cbb.protocol.restproxy.telnet.model;

public class TelParam {
    private String hostIP;

    private int port = 23;

    private String userName;

    private String paswd;

    private int enableSuper;

    private int superLevel;

    private String superPassword;

    private int superOperate;

    public String getHostIP() {
        return hostIP;
    }

    public void setHostIP(String hostIP) {
        this.hostIP = hostIP;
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

    public String getPaswd() {
        return paswd;
    }

    public void setPaswd(String paswd) {
        this.paswd = paswd;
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
