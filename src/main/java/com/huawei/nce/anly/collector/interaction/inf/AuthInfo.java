/*
 * Holds a transport protocol name together with a user name and password, all null until set.
 */
package com.huawei.nce.anly.collector.interaction.inf;

public class AuthInfo {
    private String transProtocol;
    private String userName;
    private String password;

    /**
     * Only transProtocol is printed; userName and password are left out of the string.
     */
    @Override
    public String toString() {
        return "[AuthInfo "+ " transProtocol=" +
                transProtocol +                 "]";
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

    public void setTransProtocol(String transProtocol) {
        this.transProtocol = transProtocol;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
