/*
 * Holds a transport protocol, credentials, an organization value and a port kept as a string, with
 * plain getters and setters.
 */
package com.huawei.nce.anly.collector.interaction.inf;

public class AuthInfoModel {
    private String transProtocol;
    private String userName;
    private String password;
    private String orgnization;
    /**
     * Kept as text, so no numeric range is checked here.
     */
    private String port;

    /**
     * Shows only transProtocol and orgnization; userName, password and port are left out of the
     * string.
     */
    @Override
    public String toString() {
        return "[AuthInfo "
                + " transProtocol=" + transProtocol
                + ",orgnization=" + orgnization + "]";
    }

    public String getTransProtocol() {
        return transProtocol;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getOrgnization() {
        return orgnization;
    }

    public String getPort() {
        return port;
    }

    public void setTransProtocol(String transProtocol) {
        this.transProtocol = transProtocol;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOrgnization(String orgnization) {
        this.orgnization = orgnization;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
